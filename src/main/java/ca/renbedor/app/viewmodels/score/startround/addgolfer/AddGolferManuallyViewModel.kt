/*
 * Defines the manual add-golfer view model, which exposes its screen content as observable state.
 */
package ca.renbedor.app.viewmodels.score.startround.addgolfer

import ca.renbedor.app.vmd.common.VMDBaseViewModel
import kotlinx.coroutines.flow.StateFlow

interface AddGolferManuallyViewModel : VMDBaseViewModel {
    val content: StateFlow<AddGolferManuallyContent>
}
