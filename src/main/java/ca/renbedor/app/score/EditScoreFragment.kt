/*
 * Edit-score screen that reuses the manual score screen but supplies the edit controller and sends
 * back navigation to the profile screen.
 */
package ca.renbedor.app.score

import ca.renbedor.app.R
import ca.renbedor.app.viewmodels.score.editscore.EditScoreViewModelController

class EditScoreFragment : ManualScoreFragment() {

    /**
     * Lazy, so the controller is looked up on first access and then cast.
     */
    override val viewModelController: EditScoreViewModelController by lazy {
        getViewModelController(EditScoreViewModelController::class) as EditScoreViewModelController
    }

    /**
     * handleAfterDismiss is ignored, and only the key and data are forwarded.
     */
    override fun navigateBack(serializedDataKey: String?, serializedData: String?, handleAfterDismiss: Boolean) {
        super.navigateBackWithDestination(R.id.profileFragment, serializedDataKey, serializedData)
    }
}
