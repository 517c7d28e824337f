/*
 * Declares the screens the start round flow can open, added to the base delegate's navigation.
 * Most take a serialized string of data, while course search and the game selector take none.
 */
package ca.renbedor.app.viewmodels.score.startround

import ca.renbedor.app.vmd.navigation.VMDBaseNavigationDelegate

interface StartRoundNavigationDelegate : VMDBaseNavigationDelegate {
    fun navigateToPlayerDetails(serializedData: String)
    fun navigateToSkinsGameSetup(serializedData: String)
    fun navigateToCourseSearch()
    fun navigateToMemberSearch(serializedData: String)
    fun navigateToTeeSelection(serializedData: String)
    fun navigateToGameSelector()
    fun navigateToMatchPlaySetup(serializedData: String)
    fun navigateToOngoingRound(serializedData: String)
}
