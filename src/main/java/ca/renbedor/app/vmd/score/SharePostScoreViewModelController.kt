/*
 * Builds the share-score view model from the factory, using the navigation data and this
 * controller's cancellableManager.
 */
package ca.renbedor.app.vmd.score

import ca.renbedor.app.vmd.factory.VMDViewModelFactory
import com.dralanor.trikot.viewmodels.declarative.controller.VMDViewModelController

class SharePostScoreViewModelController (
    viewModelFactory: VMDViewModelFactory,
    navigationData: SharePostScoreNavigationData
) : VMDViewModelController<SharePostScoreViewModel, SharePostScoreNavigationDelegate>() {

    override val viewModel = viewModelFactory.createSharePostScore(navigationData, cancellableManager)

    init {
        // Runs in init after viewModel is assigned, so binding starts on construction.
        viewModel.bind()
    }
}
