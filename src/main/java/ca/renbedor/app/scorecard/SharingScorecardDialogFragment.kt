/*
 * Shows the scorecard-sharing screen as a dialog: a Compose view inside the inflated layout
 * renders ScoreSharingView from a view model obtained through AndroidViewModelProviderFactory with
 * this fragment's serialized extras. When the composable reports a bitmap through its callback,
 * the dialog dismisses itself and, only if the host activity was available and the bitmap is not
 * null, passes the bitmap to shareScorecard.
 */
package ca.renbedor.app.scorecard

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
import ca.renbedor.app.databinding.SharingScorecardBinding
import ca.renbedor.app.score.ScoreSharingView
import ca.renbedor.app.vmd.scorecard.ScorecardViewModelController
import com.dralanor.trikot.viewmodels.declarative.controller.factory.AndroidViewModelProviderFactory

class SharingScorecardDialogFragment : DialogFragment() {

    /**
     * Resolved lazily on first read, which happens inside the composition, from this fragment and
     * its serialized extras.
     */
    internal val viewModelController: ScorecardViewModelController by lazy {
        AndroidViewModelProviderFactory.with(this, (this).extraSerializedData)
            .get(ScorecardViewModelController::class.java)
    }

    private val binding: SharingScorecardBinding by lazy {
        SharingScorecardBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Captured once at view creation, so the share callback uses this activity reference
        // rather than reading it again after dismiss().
        val activity = activity
        dialog?.run {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The background is made transparent so only the composable's own drawing shows, and
            // requestFeature has to run before the window's content is set, which is why it
            // happens before the view is returned.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }

        binding.composeView.run {
            // Dispose the Composition when viewLifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GolfTheme {
                    ScoreSharingView(
                        viewModelController.viewModel
                    ) { bitmap ->
                        dismiss()
                        activity?.let {
                            if (bitmap != null) {
                                it.shareScorecard(bitmap)
                            }
                        }
                    }
                }
            }
        }

        return binding.root
    }
}
