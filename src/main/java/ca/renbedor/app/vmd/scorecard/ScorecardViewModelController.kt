/*
 * Holds the ScorecardViewModelImpl built by the factory with this controller's cancellableManager,
 * and binds it as soon as it is constructed. The lambda passed to bind reads navigationDelegate on
 * each call, so every button action uses whichever delegate is set at that moment.
 */
package ca.renbedor.app.vmd.scorecard

import ca.renbedor.app.vmd.factory.VMDViewModelFactory

import com.dralanor.trikot.viewmodels.declarative.controller.VMDViewModelController

class ScorecardViewModelController(
    viewModelFactory: VMDViewModelFactory,
    navigationData: ScorecardNavigationData,
) : VMDViewModelController<ScorecardViewModel, ScorecardNavigationDelegate>() {
    override val viewModel: ScorecardViewModelImpl = viewModelFactory.createScorecard(navigationData, cancellableManager)

    init {
        viewModel.bind {
            navigationDelegate
        }
    }
}
