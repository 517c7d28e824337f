/*
 * Connects the golfer search view model to its navigation delegate. The factory builds the view
 * model on the given scope with the inherited cancellable manager. The controller then forwards
 * back-navigation data and SMS-sent notices to the view model.
 */
package ca.renbedor.app.vmd.golferlist.golfersearch

import ca.renbedor.app.vmd.common.VMDBaseViewModelController
import ca.renbedor.app.vmd.factory.VMDViewModelFactory
import ca.renbedor.app.vmd.golferlist.GolferListViewModel
import kotlinx.coroutines.CoroutineScope

class GolferListSearchViewModelController(viewModelScope: CoroutineScope, viewModelFactory: VMDViewModelFactory): VMDBaseViewModelController<GolferListViewModel, GolferListSearchNavigationDelegate>() {
    override val viewModel = viewModelFactory.createGolferListSearch(viewModelScope, cancellableManager)
    override fun onCreate() {
        super.onCreate()
        // The view model gets a lambda rather than the delegate itself, so it reads
        // navigationDelegate each time it calls it.
        viewModel.bind { navigationDelegate }
    }

    override fun handleBackData(key: String?, serializedData: String?) {
        viewModel.handleBackData(key, serializedData, navigationDelegate)
    }

    fun smsSent(uniqueId: String) {
        viewModel.smsSent(uniqueId)
    }
}
