/*
 * Adds to base navigation one callback that opens an ongoing round from serialized data.
 */
package ca.renbedor.app.viewmodels.game.matchplaysetup

import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate

interface MatchPlaySetupNavigationDelegate : BaseNavigationDelegate {
    fun navigateToOngoingRound(serializedData: String)
}
