/*
 * Builds the submission progress view model through the factory and hands it the controller's
 * cancellable manager. It starts the upload the first time the screen appears.
 */
package ca.renbedor.app.vmd.roundsubmitprogress

import ca.renbedor.app.vmd.common.VMDBaseViewModelController
import ca.renbedor.app.vmd.factory.VMDViewModelFactory

class RoundSubmitProgressViewModelController(
    navigationData: RoundSubmitProgressNavigationData,
    viewModelFactory: VMDViewModelFactory
) : VMDBaseViewModelController<RoundSubmitProgressViewModel, RoundSubmitProgressNavigationDelegate>() {

    companion object {
        /**
         * Key under which the serialized result is passed back on navigation; whoever reads the
         * result must use this same key.
         */
        const val ROUND_SUBMIT_PROGRESS_RESULT = "ROUND_SUBMIT_PROGRESS_RESULT"
    }

    override val viewModel = viewModelFactory.createRoundSubmitProgress(
        navigationData,
        cancellableManager,
    )

    override fun onAppearFirst() {
        super.onAppearFirst()
        // The delegate is wrapped in a lambda so it is read when a result arrives, not when the
        // upload starts.
        viewModel.startUpload { navigationDelegate }
    }
}
