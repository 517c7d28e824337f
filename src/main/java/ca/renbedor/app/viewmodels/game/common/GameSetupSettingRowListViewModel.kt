/*
 * The ordered groups of setting rows that make up a section's content.
 */
package ca.renbedor.app.viewmodels.game.common

import com.dralanor.trikot.viewmodels.ViewModel

interface GameSetupSettingRowListViewModel : ViewModel {
    val rows: List<GameSetupSettingRowGroupViewModel>
}
