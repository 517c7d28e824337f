/*
 * Creates the handicap list view model through the factory with the base controller's cancellable
 * manager. In onCreate, after the base setup, it binds the view model to a lambda that looks up
 * the current navigation delegate when invoked.
 */
package ca.renbedor.app.vmd.golferlist.coursehandicap

import ca.renbedor.app.vmd.common.VMDBaseViewModelController
import ca.renbedor.app.vmd.factory.VMDViewModelFactory
import ca.renbedor.app.vmd.golferlist.GolferListViewModel

class GolferListHandicapViewModelController(
    viewModelFactory: VMDViewModelFactory,
) : VMDBaseViewModelController<GolferListViewModel, GolferListHandicapNavigationDelegate>() {

    /**
     * Unlike the add-golfer controller, this one receives no coroutine scope, so it has no scope
     * to cancel when cleared.
     */
    override val viewModel: GolferListHandicapViewModelImpl =
        viewModelFactory.createGolferListHandicap(cancellableManager)

    override fun onCreate() {
        super.onCreate()
        // Gives null when run without a delegate of this interface, so navigation is skipped.
        viewModel.bind { navigationDelegate as? GolferListHandicapNavigationDelegate }
    }
}
