/*
 * Exposes the send-scorecard content as a StateFlow on top of the base bottom sheet view model.
 */
package ca.renbedor.app.viewmodels.score.sendscore

import ca.renbedor.app.vmd.common.BaseBottomSheetViewModel

import kotlinx.coroutines.flow.StateFlow

interface SendScorecardViewModel : BaseBottomSheetViewModel {
    val content: StateFlow<SendScorecardContent>
}
