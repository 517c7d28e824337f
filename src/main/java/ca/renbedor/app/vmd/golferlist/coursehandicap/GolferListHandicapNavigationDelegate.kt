/*
 * Declares the single member-profile navigation callback that the handicap list view model can
 * request.
 */
package ca.renbedor.app.vmd.golferlist.coursehandicap

import ca.renbedor.app.vmd.navigation.VMDBaseNavigationDelegate

interface GolferListHandicapNavigationDelegate: VMDBaseNavigationDelegate {

    fun navigateToMemberProfile(serializedData: String)
}
