/*
 * Shows the post-score sharing dialog, a Compose ScoreSharingView hosted in an inflated layout.
 * Its view model comes from a controller built from extraSerializedData. When the view returns a
 * captured bitmap, the dialog dismisses itself and hands the bitmap to the activity's share
 * action.
 */
package ca.renbedor.app.score

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment

import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.extension.extraSerializedData
import ca.renbedor.app.common.extension.shareScorecard
import ca.renbedor.app.databinding.SharingScoreBinding
import ca.renbedor.app.vmd.score.SharePostScoreViewModelController

import com.dralanor.trikot.viewmodels.declarative.controller.factory.AndroidViewModelProviderFactory

class SharingPostScoreDialogFragment : DialogFragment() {
    /**
     * The controller is created on first access, so the view model is not requested until the
     * content is composed.
     */
    val viewModelController by lazy {
        AndroidViewModelProviderFactory.with(this, extraSerializedData)
            .get(SharePostScoreViewModelController::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The activity is copied into a local now so that the capture callback, which runs after
        // dismiss(), still holds a reference to it.
        val activity = activity

        // The transparent background lets the composed content set the dialog's visible shape. The
        // title feature must be requested before the window's content is added, which has not
        // happened yet at this point.
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }

        with(binding.composeView) {
            // The composition is torn down when the view tree's lifecycle is destroyed, not when
            // the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GolfTheme {
                    ScoreSharingView(
                        viewModel = viewModelController.viewModel,
                        onCapture = { bitmap ->
                            dismiss()
                            if (bitmap != null && activity != null) {
                                // Sharing runs only when capture produced a bitmap and an activity
                                // was present.
                                activity.shareScorecard(bitmap)
                            }
                        }
                    )
                }
            }
        }
        return binding.root
    }

    private val binding by lazy {
        SharingScoreBinding.inflate(layoutInflater)
    }
}
