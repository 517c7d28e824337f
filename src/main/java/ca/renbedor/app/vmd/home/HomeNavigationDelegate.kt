/*
 * Declares the navigation and notification-permission actions that home code can request, on top
 * of base and deep-link navigation.
 */
package ca.renbedor.app.vmd.home

import ca.renbedor.app.helper.deeplink.DeepLinkNavigationDelegate
import ca.renbedor.app.vmd.navigation.VMDBaseNavigationDelegate

interface HomeNavigationDelegate : VMDBaseNavigationDelegate, DeepLinkNavigationDelegate {
    fun navigateToMembershipBenefits()
    fun requestNotificationAuthorization()
    fun navigateToScoreSummary()
    fun navigateToUserAgreement()
    /**
     * The start, continue and create-score routes each take their data as one serialized string.
     */
    fun navigateToStartRound(serializedData: String)
    fun navigateToContinueRound(serializedData: String)
    fun navigateToCreateScore(serializedData: String)
    fun navigateToRateMyApp()
}
