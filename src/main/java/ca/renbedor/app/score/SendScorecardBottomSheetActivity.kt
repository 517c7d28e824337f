/*
 * Hosts the send scorecard sheet in Compose, in a window resized to the screen's full width and
 * height, and closes through navigateBack. Its structure matches the receive scorecard activity;
 * only the controller and the sheet it draws differ.
 */
package ca.renbedor.app.score

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import ca.renbedor.app.common.activity.VMDBaseViewModelActivity
import ca.renbedor.app.common.compose.GolfTheme
import com.dralanor.coffeeshop.util.screen.DimenUtils
import ca.renbedor.app.viewmodels.score.sendscore.SendScorecardViewModel
import ca.renbedor.app.viewmodels.score.sendscore.SendScorecardViewModelController
import ca.renbedor.app.vmd.navigation.VMDBaseNavigationDelegate

/**
 * Bottom sheet that sends the round's scorecard to the playing partners; opened from the round
 * summary, its result returns to the summary through the launcher.
 */
class SendScorecardBottomSheetActivity :
    VMDBaseViewModelActivity<SendScorecardViewModelController, SendScorecardViewModel, VMDBaseNavigationDelegate>(),
    VMDBaseNavigationDelegate {

    /**
     * Looked up by class on first access and then reused.
     */
    override val viewModelController by lazy {
        getViewModelController(SendScorecardViewModelController::class)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            GolfTheme {
                SendScorecardBottomSheetView(viewModel = viewModel, onClose = ::navigateBack)
            }
        }
    }

    /**
     * Sized after attachment, when the window exists, so the sheet covers the whole screen.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        window.setLayout(DimenUtils.getScreenWidth(this), DimenUtils.getScreenHeight(this))
    }

    companion object {
        /**
         * Carries no extras.
         */
        fun intent(context: Context): Intent = Intent(context, SendScorecardBottomSheetActivity::class.java)
    }
}
