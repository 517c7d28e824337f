/*
 * Exposes the receive-scorecard bottom sheet's state as a StateFlow, which always holds a current
 * value, and accepts data returned from other screens.
 */
package ca.renbedor.app.viewmodels.score.sendscore

import ca.renbedor.app.vmd.common.BaseBottomSheetViewModel
import kotlinx.coroutines.flow.StateFlow

interface ReceiveScorecardViewModel : BaseBottomSheetViewModel {
    val content: StateFlow<ReceiveScorecardContent>
    fun handleBackData(key: String?, serializedData: String?)
}
