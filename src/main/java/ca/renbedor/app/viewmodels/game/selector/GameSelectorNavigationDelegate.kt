/*
 * Selector-screen navigation: base navigation plus a jump to the games-rules screen.
 */
package ca.renbedor.app.viewmodels.game.selector

import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate

interface GameSelectorNavigationDelegate : BaseNavigationDelegate {
    fun navigateToGamesRules()
}
