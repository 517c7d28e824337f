/*
 * Shows the received scorecard sheet in Compose and closes through navigateBack, which the sheet
 * calls with its back content. Once attached, the window is resized to the full screen width and
 * height so the sheet lays out over the whole screen.
 */
package ca.renbedor.app.score

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import ca.renbedor.app.common.activity.VMDBaseViewModelActivity
import ca.renbedor.app.common.compose.GolfTheme
import com.dralanor.coffeeshop.util.screen.DimenUtils
import ca.renbedor.app.viewmodels.score.sendscore.ReceiveScorecardViewModel
import ca.renbedor.app.viewmodels.score.sendscore.ReceiveScorecardViewModelController
import ca.renbedor.app.vmd.navigation.VMDBaseNavigationDelegate

/**
 * Bottom sheet of the scorecard a playing partner sent to the current golfer; opened from the tab
 * bar when one waits. Its visibility pick opens the score visibility sheet, whose result comes back
 * through the launcher.
 */
class ReceiveScorecardBottomSheetActivity :
    VMDBaseViewModelActivity<ReceiveScorecardViewModelController, ReceiveScorecardViewModel, VMDBaseNavigationDelegate>(),
    VMDBaseNavigationDelegate {

    /**
     * Looked up by class on first access and then reused.
     */
    override val viewModelController by lazy {
        getViewModelController(ReceiveScorecardViewModelController::class)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            GolfTheme {
                ReceiveScorecardBottomSheetView(viewModel = viewModel, onClose = ::navigateBack)
            }
        }
    }

    /**
     * Sized after attachment, when the window exists; the width and height are read from the
     * screen each time this runs.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        window.setLayout(DimenUtils.getScreenWidth(this), DimenUtils.getScreenHeight(this))
    }

    companion object {
        /**
         * Carries no extras.
         */
        fun intent(context: Context): Intent = Intent(context, ReceiveScorecardBottomSheetActivity::class.java)
    }
}
