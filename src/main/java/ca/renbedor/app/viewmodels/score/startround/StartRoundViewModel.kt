/*
 * Defines the start-round view model contract: callers pass in back-navigation data and dialog
 * results, and observe screen content as a state flow.
 */
package ca.renbedor.app.viewmodels.score.startround

import ca.renbedor.app.vmd.common.VMDBaseViewModel
import kotlinx.coroutines.flow.StateFlow

interface StartRoundViewModel : VMDBaseViewModel {
    fun handleBackData(key: String?, serializedData: String?)
    fun handleDialogAction(actionId: String?, newState: Boolean?)

    val content: StateFlow<StartRoundContent>
}
