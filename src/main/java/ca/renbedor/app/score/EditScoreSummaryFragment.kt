/*
 * Summary screen for an edited score, with all of its behavior taken from the abstract summary
 * fragment and only the controller type narrowed.
 */
package ca.renbedor.app.score

import ca.renbedor.app.viewmodels.score.scoresummary.EditScoreSummaryViewModelController

class EditScoreSummaryFragment : AbstractScoreSummaryFragment() {
    /**
     * Lazy, so the lookup and cast happen on first access.
     */
    override val viewModelController: EditScoreSummaryViewModelController by lazy {
        getViewModelController(EditScoreSummaryViewModelController::class) as EditScoreSummaryViewModelController
    }
}
