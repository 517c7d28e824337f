/*
 * Builds the add-golfer view model through the factory from the navigation data, the base
 * controller's cancellable manager and the given coroutine scope. onCreate runs the base setup
 * first and then binds the view model to a lambda that looks up the current navigation delegate.
 * onCleared runs the base cleanup and then cancels the scope.
 */
package ca.renbedor.app.vmd.golferlist.addgolfer

import ca.renbedor.app.vmd.common.VMDBaseViewModelController
import ca.renbedor.app.vmd.factory.VMDViewModelFactory
import ca.renbedor.app.vmd.golferlist.GolferListViewModelV2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class AddGolferViewModelController(
    navigationData: AddGolferNavigationData,
    viewModelFactory: VMDViewModelFactory,
    private val viewModelScope: CoroutineScope,
) : VMDBaseViewModelController<GolferListViewModelV2, AddGolferNavigationDelegate>() {

    override val viewModel: AddGolferViewModelImpl = viewModelFactory.createAddGolfer(
        navigationData,
        cancellableManager,
        viewModelScope
    )

    override fun onCreate() {
        super.onCreate()
        // The cast gives null when the lambda runs without a delegate attached, so navigation is
        // skipped.
        viewModel.bind { navigationDelegate as? AddGolferNavigationDelegate }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling ends any coroutines still running in the scope that was passed to the
        // factory, and nothing new can be launched in that scope afterwards.
        viewModelScope.cancel()
    }
}
