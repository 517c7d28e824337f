/*
 * Shows a Compose bottom sheet in its own activity, built from serialized data carried in the
 * launching intent's extras. The controller is created lazily from those extras on first access,
 * which happens after the intent is available. The sheet receives navigateBack as its close
 * callback. Once the window is attached, it is stretched to the full screen size.
 */
package ca.renbedor.app.common.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.components.GenericBottomSheetView
import ca.renbedor.app.common.extension.bundle
import ca.renbedor.app.common.extension.extraSerializedData
import ca.renbedor.app.vmd.bottomsheet.BottomSheetNavigationDelegate
import ca.renbedor.app.vmd.bottomsheet.BottomSheetViewModel
import ca.renbedor.app.vmd.bottomsheet.BottomSheetViewModelController
import com.dralanor.coffeeshop.util.screen.DimenUtils

class VMDBottomSheetActivity : VMDBaseViewModelActivity<BottomSheetViewModelController, BottomSheetViewModel, BottomSheetNavigationDelegate>(), BottomSheetNavigationDelegate {

    companion object {
        /**
         * Packs serializedData into a bundle through the bundle extension, so extraSerializedData
         * can read it back on the other side.
         */
        fun intent(context: Context, serializedData: String): Intent =
            Intent(context, VMDBottomSheetActivity::class.java)
                .putExtras(serializedData.bundle)
    }

    override val viewModelController: BottomSheetViewModelController by lazy {
        getViewModelController(BottomSheetViewModelController::class, extraSerializedData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            GolfTheme {
                GenericBottomSheetView(viewModel, ::navigateBack)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Sized here rather than in onCreate because the window is attached at this point. Using
        // both screen dimensions lets the sheet content position itself across the whole screen.
        window.setLayout(DimenUtils.getScreenWidth(this), DimenUtils.getScreenHeight(this))
    }
}
