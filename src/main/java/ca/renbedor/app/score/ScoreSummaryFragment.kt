/*
 * Exposes the score summary screen's controller, which is fetched by class through
 * getViewModelController on first access.
 */
package ca.renbedor.app.score

import ca.renbedor.app.viewmodels.score.scoresummary.ScoreSummaryViewModelController

class ScoreSummaryFragment : AbstractScoreSummaryFragment() {

    override val viewModelController: ScoreSummaryViewModelController by lazy {
        getViewModelController(ScoreSummaryViewModelController::class)
    }
}
