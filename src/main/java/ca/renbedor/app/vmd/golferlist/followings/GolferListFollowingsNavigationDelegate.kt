/*
 * Navigation callback contract whose member-profile destination receives its data as a serialized
 * string.
 */
package ca.renbedor.app.vmd.golferlist.followings

import ca.renbedor.app.vmd.navigation.VMDBaseNavigationDelegate

interface GolferListFollowingsNavigationDelegate: VMDBaseNavigationDelegate {
    fun navigateToMemberProfile(serializedData: String)
}
