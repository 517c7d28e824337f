/*
 * Adds navigation to the ongoing round, which receives the round's data as one serialized string.
 */
package ca.renbedor.app.viewmodels.game.skinsgamesetup

import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate

interface SkinsGameSetupNavigationDelegate : BaseNavigationDelegate {
    fun navigateToOngoingRound(serializedData: String)
}
