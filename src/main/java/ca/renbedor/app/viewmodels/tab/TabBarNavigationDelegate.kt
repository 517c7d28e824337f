/*
 * Declares the navigation calls the tab bar can make. The create-score, start-round and
 * continue-round destinations receive their data as a serialized string.
 */
package ca.renbedor.app.viewmodels.tab

import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate

interface TabBarNavigationDelegate : BaseNavigationDelegate {

    fun navigateToHome()
    fun navigateToMore()
    fun navigateToMyProfile()
    fun navigateToCourses()
    fun navigateToCreateStatus()
    fun navigateToReceiveScorecard()
    fun navigateToCreateScore(serializedData: String)
    fun navigateToStartRound(serializedData: String)
    fun navigateToContinueRound(serializedData: String)
    fun toggleStartRoundButtons()
    fun showInterstitial()
}
