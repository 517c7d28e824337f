/*
 * Score-creation screen that keeps ManualScoreFragment's behaviour but supplies a lazily fetched
 * CreateScoreViewModelController.
 */
package ca.renbedor.app.score

import ca.renbedor.app.viewmodels.score.createscore.CreateScoreViewModelController

class CreateScoreFragment: ManualScoreFragment() {
    override val viewModelController: CreateScoreViewModelController by lazy {
        getViewModelController(CreateScoreViewModelController::class)
    }
}
