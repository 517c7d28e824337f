/*
 * Navigation contract for the player details sheet, adding tee selection with serialized data.
 */
package ca.renbedor.app.viewmodels.score.startround.playerdetails

import ca.renbedor.app.vmd.navigation.VMDBaseNavigationDelegate

interface PlayerDetailBottomSheetNavigationDelegate : VMDBaseNavigationDelegate {
    fun navigateToTeeSelection(serializedData: String)
}
