package ca.renbedor.app.vmd.golferlist.followings

import ca.renbedor.app.vmd.common.VMDBaseViewModelController
import ca.renbedor.app.vmd.factory.VMDViewModelFactory
import ca.renbedor.app.vmd.golferlist.GolferListViewModel

class GolferListFollowingsViewModelController(
    viewModelFactory: VMDViewModelFactory,
    navigationData: GolferListFollowingsNavigationData
):  VMDBaseViewModelController<GolferListViewModel, GolferListFollowingsNavigationDelegate>() {
    /**
     * Built once, at construction, from the navigation data, sharing this controller's
     * cancellableManager.
     */
    override val viewModel: GolferListFollowingsViewModelImpl = viewModelFactory.createGolferListFollowings(navigationData, cancellableManager)

    override fun onCreate() {
        super.onCreate()
        // The delegate is read lazily through the lambda, so the cast happens at navigation time
        // and gives null there if no delegate is attached.
        viewModel.bind { navigationDelegate as? GolferListFollowingsNavigationDelegate }
    }
}
