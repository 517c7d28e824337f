/*
 * Adds opening a member profile, given as serialized profile data, to the base navigation.
 */
package ca.renbedor.app.vmd.likelist

import ca.renbedor.app.vmd.navigation.VMDBaseNavigationDelegate

interface LikeListNavigationDelegate : VMDBaseNavigationDelegate {
    fun navigateToMemberProfile(serializedData: String)
}
