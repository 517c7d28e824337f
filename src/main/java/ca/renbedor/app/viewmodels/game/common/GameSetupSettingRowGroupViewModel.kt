/*
 * A list item that bundles setting rows and says whether to draw a delimiter below them.
 */
package ca.renbedor.app.viewmodels.game.common

import com.dralanor.trikot.viewmodels.ListItemViewModel

interface GameSetupSettingRowGroupViewModel : ListItemViewModel {
    val rows: List<GameSetupSettingRowViewModel>
    val showBottomDelimiter: Boolean
}
