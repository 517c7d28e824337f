/*
 * Declares the navigation requests the competition root screen can make; the registered delegate
 * carries each one out.
 */
package ca.renbedor.app.vmd.competition.root

import com.dralanor.trikot.viewmodels.declarative.controller.VMDNavigationDelegate

interface CompetitionRootNavigationDelegate : VMDNavigationDelegate {
    fun navigateToPresenceSDK(serializedData: String)
    fun navigateToOrderFood()
    fun navigateToOrderHistory()
    fun close()
    fun navigateToUrl(url: String)
}
