/*
 * Hosts the player details bottom sheet as an activity that renders its view model in Compose and
 * acts as its own navigation delegate. The controller is built from the serialized data carried in
 * the launching intent's extras, which the companion intent() puts there. Tee selection opens
 * through intentLauncher with a new serialized payload.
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
import ca.renbedor.app.viewmodels.score.startround.playerdetails.PlayerDetailBottomSheetNavigationDelegate
import ca.renbedor.app.viewmodels.score.startround.playerdetails.PlayerDetailsBottomSheetViewModel
import ca.renbedor.app.viewmodels.score.startround.playerdetails.PlayerDetailsBottomSheetViewModelController
import com.dralanor.coffeeshop.util.screen.DimenUtils

class PlayerDetailsBottomSheetActivity :
    VMDBaseViewModelActivity<PlayerDetailsBottomSheetViewModelController, PlayerDetailsBottomSheetViewModel, PlayerDetailBottomSheetNavigationDelegate>(),
    PlayerDetailBottomSheetNavigationDelegate {

    /**
     * Lazy, so the lookup runs on first access, once the intent and its extras exist.
     */
    override val viewModelController: PlayerDetailsBottomSheetViewModelController
            by lazy {
                getViewModelController(
                    PlayerDetailsBottomSheetViewModelController::class,
                    extraSerializedData
                )
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            GolfTheme {
                // navigateBack is passed as a function reference and serves as the view's back
                // action.
                PlayerDetailsBottomSheetView(viewModel, ::navigateBack)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Once the window is attached, it is sized to the full screen width and height.
        window.setLayout(DimenUtils.getScreenWidth(this), DimenUtils.getScreenHeight(this))
    }

    override fun navigateToTeeSelection(serializedData: String) {
        intentLauncher.launch(TeeSelectionBottomSheetActivity.intent(this, serializedData))
    }

    companion object {
        /**
         * Converts the serialized string into the extras bundle that extraSerializedData reads
         * back.
         */
        fun intent(
            context: Context,
            serializedData: String,
        ) = Intent(context, PlayerDetailsBottomSheetActivity::class.java).putExtras(
            serializedData.bundle
        )
    }
}
