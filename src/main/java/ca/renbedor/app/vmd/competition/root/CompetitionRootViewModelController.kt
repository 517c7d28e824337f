/*
 * Builds the root view model through the factory, tied to this controller's cancellableManager,
 * and binds it to the navigation delegate.
 */
package ca.renbedor.app.vmd.competition.root

import ca.renbedor.app.vmd.factory.VMDViewModelFactory
import com.dralanor.trikot.viewmodels.declarative.controller.VMDViewModelController

class CompetitionRootViewModelController(
    navigationData: CompetitionNavigationData,
    viewModelFactory: VMDViewModelFactory,
) : VMDViewModelController<CompetitionRootViewModel, CompetitionRootNavigationDelegate>() {

    override val viewModel: CompetitionRootViewModelImpl =
        viewModelFactory.createCompetitionRoot(navigationData, cancellableManager)

    init {
        // Binds a lambda rather than the current value, so the delegate is read when invoked
        // instead of during init.
        viewModel.bind { navigationDelegate }
    }
}
