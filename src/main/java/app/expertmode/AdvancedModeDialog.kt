/*
 * Shows a yes/no prompt about advanced mode whose title, message and button labels all come from
 * TextProvider keys. onCreate injects the dependencies before the view is built. Each button click
 * reports an AnalyticsEvent2 through QuizLengthListener, then runs the matching callback supplied
 * by the caller, then dismisses the dialog.
 */
package app.expertmode

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.analytics.AnalyticsEvent2
import app.analytics.QuizLengthListener
import app.databinding.LayoutAdvancedModeDialogBinding
import app.di.ComponentHolder
import app.translations.TextProvider
import com.garmelia.android.rulesofgolf.common.R
import javax.inject.Inject

class AdvancedModeDialog : DialogFragment() {

    @Inject
    lateinit var textProvider: TextProvider

    @Inject
    lateinit var analytics: QuizLengthListener

    /**
     * Set by the caller before showing; when null, a Yes click still logs the event and dismisses.
     */
    var positiveCallback: (() -> Unit)? = null

    var negativeCallback: (() -> Unit)? = null

    /**
     * Logging comes first and the callback runs before dismiss is requested; onPositiveClick keeps
     * the same order.
     */
    private fun onNegativeClick(view: View) {
        analytics.onQuizLengthSelected(AnalyticsEvent2.AlertSkippedAdvancedModeEvent)
        this.negativeCallback?.invoke()
        dismiss()
    }

    private fun onPositiveClick(view: View) {
        analytics.onQuizLengthSelected(AnalyticsEvent2.AlertEnabledAdvancedModeEvent)
        this.positiveCallback?.invoke()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection is skipped when no component exists; the lateinit fields read in onCreateView
        // and the click handlers are only set here.
        ComponentHolder.component?.let {
            it.inject(this)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Clears the window background so only what the inflated layout draws itself is visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Inflated with no parent and without attaching; the returned root becomes the dialog's
        // content view.
        val binding = LayoutAdvancedModeDialogBinding.bind(
            layoutInflater
                .inflate(
                    R.layout.layout_advanced_mode_dialog,
                    null,
                    false,
                ),
        )
        with(binding) {
            positiveButton.apply {
                // Labels are looked up by TextProvider key rather than taken from string
                // resources.
                text = textProvider.getText("advanced_mode_prompt_yes_button")
                setOnClickListener {
                    onPositiveClick(it)
                }
            }

            negativeButton.apply {
                text = textProvider.getText("advanced_mode_prompt_no_button")
                setOnClickListener {
                    onNegativeClick(it)
                }
            }

            advancedModeDialogTitleTv.text =
                textProvider.getText("advanced_mode_prompt_title")

            advancedModeDialogMessageTv.text =
                textProvider.getText("advanced_mode_prompt_message")

        }
        return binding.root
    }
}
