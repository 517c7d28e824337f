/*
 * Hosts the tee-selection screen as a Compose activity that fills the whole screen. The view model
 * controller is built lazily from the activity's serialized extra data. The view it shows is
 * themed with GolfTheme and is given navigateBack to leave the screen. Callers start it through
 * intent(), which packs a serialized string into the extras.
 */
package ca.renbedor.app.courses.round

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import ca.renbedor.app.common.activity.VMDBaseViewModelActivity
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.extension.bundle
import ca.renbedor.app.common.extension.extraSerializedData
import ca.renbedor.app.viewmodels.score.startround.selecttee.TeeSelectionBottomSheetViewModel
import ca.renbedor.app.viewmodels.score.startround.selecttee.TeeSelectionBottomSheetViewModelController
import ca.renbedor.app.vmd.navigation.VMDBaseNavigationDelegate
import com.dralanor.coffeeshop.util.screen.DimenUtils

class TeeSelectionBottomSheetActivity : VMDBaseViewModelActivity<TeeSelectionBottomSheetViewModelController, TeeSelectionBottomSheetViewModel, VMDBaseNavigationDelegate>(), VMDBaseNavigationDelegate {

    /**
     * by lazy delays building the controller until it is first read, so the activity's intent and
     * extras exist by then; a plain initializer would run at construction, before the intent is
     * attached.
     */
    override val viewModelController by lazy {
        getViewModelController(TeeSelectionBottomSheetViewModelController::class, extraSerializedData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate must run before setContent so the base activity's setup is done before
        // the view reads viewModel.
        super.onCreate(savedInstanceState)
        setContent {
            GolfTheme {
                TeeSelectionBottomSheetView(
                    viewModel = viewModel,
                    navigateBackAction = ::navigateBack
                )
            }
        }
    }

    /**
     * The window is attached here, so it can be resized; the layout is set to the full screen size
     * from DimenUtils in place of the window's default size.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        window.setLayout(
            DimenUtils.getScreenWidth(this),
            DimenUtils.getScreenHeight(this)
        )
    }

    companion object {
        /**
         * The string is turned into a Bundle by the bundle extension and merged into the intent's
         * extras.
         */
        fun intent(context: Context, serializedData: String): Intent {
            return Intent(context, TeeSelectionBottomSheetActivity::class.java)
                .putExtras(serializedData.bundle)
        }
    }
}
