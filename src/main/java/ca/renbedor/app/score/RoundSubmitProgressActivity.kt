/*
 * Full-screen Compose screen that shows round submission progress from a
 * RoundSubmitProgressViewModel, with the activity acting as its own navigation delegate. The
 * controller is built lazily from the serialized data that intent() packs into the launching
 * intent's extras. Back presses are swallowed for as long as the screen is shown.
 */
package ca.renbedor.app.score

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import ca.renbedor.app.common.activity.VMDBaseViewModelActivity
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.extension.bundle
import ca.renbedor.app.common.extension.extraSerializedData
import ca.renbedor.app.vmd.roundsubmitprogress.RoundSubmitProgressNavigationDelegate
import ca.renbedor.app.vmd.roundsubmitprogress.RoundSubmitProgressViewModel
import ca.renbedor.app.vmd.roundsubmitprogress.RoundSubmitProgressViewModelController
import com.dralanor.coffeeshop.util.screen.DimenUtils

class RoundSubmitProgressActivity :
    VMDBaseViewModelActivity<RoundSubmitProgressViewModelController, RoundSubmitProgressViewModel, RoundSubmitProgressNavigationDelegate>(),
    RoundSubmitProgressNavigationDelegate {

    /**
     * Because it is lazy, the controller is built only on first access, by which time the
     * activity's intent extras are available.
     */
    override val viewModelController: RoundSubmitProgressViewModelController by lazy {
        @Suppress("UNCHECKED_CAST")
        getViewModelController(
            RoundSubmitProgressViewModelController::class,
            extraSerializedData
        ) as RoundSubmitProgressViewModelController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            GolfTheme {
                RoundSubmitProgressView(roundSubmitProgressViewModel = viewModel)
            }
        }

        // An enabled callback consumes every back press, so the default behaviour of finishing the
        // activity never runs. Registering it with this activity as lifecycle owner removes it
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // do nothing
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Sizes the window to the full screen width and height from DimenUtils each time the
        // activity is attached to a window.
        window.setLayout(
            DimenUtils.getScreenWidth(this),
            DimenUtils.getScreenHeight(this)
        )
    }

    companion object {
        /**
         * The serialized string becomes the intent's extras through the bundle extension, which is
         * where the lazy controller reads its data from.
         */
        fun intent(context: Context, serializedData: String): Intent =
            Intent(context, RoundSubmitProgressActivity::class.java)
                .putExtras(serializedData.bundle)
    }
}
