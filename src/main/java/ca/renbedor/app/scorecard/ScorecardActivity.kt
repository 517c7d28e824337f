/*
 * Hosts the scorecard screen and also acts as the navigation delegate that its view model calls
 * back into. The view model controller is built lazily from the serialized data in the launching
 * intent's extras. onCreate picks the orientation from the view model, then draws the Compose
 * content edge to edge. The navigation callbacks either close the screen, show a sharing dialog
 * that gets the data as arguments, or open a new scorecard screen in place of this one.
 */
package ca.renbedor.app.scorecard

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.extension.bundle
import ca.renbedor.app.common.extension.extraSerializedData
import ca.renbedor.app.vmd.scorecard.ScorecardNavigationDelegate
import ca.renbedor.app.vmd.scorecard.ScorecardViewModel
import ca.renbedor.app.vmd.scorecard.ScorecardViewModelController
import com.dralanor.trikot.viewmodels.declarative.controller.ViewModelActivity

class ScorecardActivity :
    ViewModelActivity<ScorecardViewModelController, ScorecardViewModel, ScorecardNavigationDelegate>(),
    ScorecardNavigationDelegate {

    /**
     * The cast narrows the base class's generic return type to this screen's controller.
     */
    override val viewModelController: ScorecardViewModelController by lazy {
        getViewModelController(
            ScorecardViewModelController::class,
            extraSerializedData,
        ) as ScorecardViewModelController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The USER orientations let the sensor flip to the opposite side of the chosen
        // orientation, but never let the screen switch between landscape and portrait.
        requestedOrientation = if (viewModel.isLandscape) {
            ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
        }

        // Passing false lets content draw behind the system bars, so the Compose views must handle
        // insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            GolfTheme {
                CompetitionScorecardView(viewModel)
            }
        }
    }

    override fun navigateBack() {
        finish()
    }

    override fun shareScorecard(serializedData: String) {
        SharingScorecardDialogFragment().apply {
            arguments = serializedData.bundle
        }.show(supportFragmentManager, null)
    }

    override fun navigateToFullScorecard(serializedData: String) {
        startActivity(Companion.intent(this, serializedData))
        // Finishing right after starting the new screen means it replaces this one, so pressing
        // back does not return here.
        finish()
    }

    companion object {
        fun intent(context: Context, serializedData: String): Intent {
            return Intent(context, ScorecardActivity::class.java)
                .putExtras(serializedData.bundle)
        }
    }
}
