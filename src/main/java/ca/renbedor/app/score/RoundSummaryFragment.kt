/*
 * Plugs the round-summary controller into the shared score summary fragment base.
 */
package ca.renbedor.app.score

import ca.renbedor.app.viewmodels.score.roundsummary.RoundSummaryViewModelController

class RoundSummaryFragment : AbstractScoreSummaryFragment() {

    /**
     * Resolved on first access, then reused by every later read.
     */
    private val viewModelControllerLazy = lazy { getViewModelController(RoundSummaryViewModelController::class) }
    override val viewModelController: RoundSummaryViewModelController
        get() = viewModelControllerLazy.value
}
