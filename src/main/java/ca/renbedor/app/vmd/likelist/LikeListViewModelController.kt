/*
 * Owns the like list screen: it builds the view model through the factory with this controller's
 * cancellable manager, then binds it on create.
 */
package ca.renbedor.app.vmd.likelist

import ca.renbedor.app.vmd.common.VMDBaseViewModelController
import ca.renbedor.app.vmd.factory.VMDViewModelFactory

class LikeListViewModelController(
    vmdViewModelFactory: VMDViewModelFactory,
    navigationData: LikeListNavigationData
) : VMDBaseViewModelController<LikeListViewModel, LikeListNavigationDelegate>() {

    override val viewModel: LikeListViewModelImpl = vmdViewModelFactory.createLikeList(navigationData, cancellableManager)

    override fun onCreate() {
        super.onCreate()
        // A lambda is passed so the delegate is looked up at each action, not captured when
        // onCreate runs.
        viewModel.bind { navigationDelegate }
    }
}
