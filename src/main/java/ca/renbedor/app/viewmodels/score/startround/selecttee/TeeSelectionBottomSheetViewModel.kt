/*
 * Exposes the tee sheet's content as a StateFlow, so observers always get the current value.
 */
package ca.renbedor.app.viewmodels.score.startround.selecttee

import ca.renbedor.app.vmd.common.BaseBottomSheetViewModel
import kotlinx.coroutines.flow.StateFlow

interface TeeSelectionBottomSheetViewModel : BaseBottomSheetViewModel{

    val content: StateFlow<TeeSelectionBottomSheetContent>
}
