/*
 * Shows the score visibility bottom sheet, pairing the score visibility from internal state with
 * the member's visibility.
 */
package ca.renbedor.app.viewmodels.score.createscore

import ca.renbedor.app.usecase.score.summary.roundsummary.viewdata.ScoreVisibilityViewData

import kotlinx.coroutines.flow.first

internal suspend fun buildVisibilityNotice(
    state: AbstractScoreViewModelController.InternalState,
    controller: AbstractScoreViewModelController
) {
    val scoreVisibility = state.scoreVisibility
    // Suspends until the member visibility flow emits once, and uses that value.
    val memberVisibility = controller.memberVisibility.first()
    val viewData = ScoreVisibilityViewData(scoreVisibility, memberVisibility)
    // No sheet is shown when navigationDelegate is null.
    controller.navigationDelegate?.showBottomSheet(controller.bottomSheetFactory.scoreVisibility(viewData).toJson())
}
