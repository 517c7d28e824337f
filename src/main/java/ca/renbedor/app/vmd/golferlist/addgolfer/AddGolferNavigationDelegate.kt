/*
 * Declares two navigation callbacks that the add-golfer view model can request, each taking
 * serialized data.
 */
package ca.renbedor.app.vmd.golferlist.addgolfer

import ca.renbedor.app.vmd.navigation.VMDBaseNavigationDelegate

interface AddGolferNavigationDelegate: VMDBaseNavigationDelegate {
    fun navigateToAddPlayer(serializedData: String)
    fun navigateToMemberProfile(serializedData: String)
}
