/*
 * Shows a two-step review dialog: the first screen asks for a review, and its negative button
 * switches to a second screen that offers feedback. Both screens reuse the same title, buttons,
 * close and back views, relabelling them and replacing their click listeners each time, and back
 * returns to the first screen. Caller-supplied lambdas run on the outcomes, and analytics records
 * positive, negative and dismissed results through onQuizLengthSelected.
 */
package ui.review

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.analytics.AnalyticsEvent2.ReviewPromptResultEvent
import app.analytics.EventParameter.PromptResult
import app.analytics.QuizLengthListener
import app.databinding.ReviewDialogBinding
import app.di.AppComponent
import app.di.ComponentHolder
import app.translations.TextProvider
import com.garmelia.android.rulesofgolf.common.R
import javax.inject.Inject

internal class ReviewAppDialogFragment : DialogFragment() {
    private lateinit var binding: ReviewDialogBinding

    @Inject lateinit var textProvider: TextProvider

    @Inject lateinit var analytics: QuizLengthListener

    /**
     * The caller sets these before showing the dialog. Each is optional and runs only when
     * non-null: positiveAction from the first screen, negativeAction from the feedback screen's
     * positive button.
     */
    var positiveAction: (() -> Unit)? = null
    var negativeAction: (() -> Unit)? = null
    var dismissAction: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fields are filled from the shared component only when it is present, and this
        // happens before super.onCreate runs.
        val appComponent = ComponentHolder.component as AppComponent?
        if (appComponent != null) {
            textProvider = appComponent.textProviderProvider.get()
            analytics = appComponent.loggerProvider.get()
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Makes the window background transparent so that only the inflated layout draws.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val contentView =
            layoutInflater.inflate(R.layout.layout_review_app_dialog, null, false)
        binding = ReviewDialogBinding.bind(contentView)

        // Sets the first screen's text and listeners before the view is returned.
        showReviewPrompt()

        return binding.root
    }

    private fun showReviewPrompt() {
        with(binding) {
            positiveButton.run {
                text = textProvider.getText("review_positive_button_title")
                setOnClickListener {
                    analytics.onQuizLengthSelected(
                        ReviewPromptResultEvent(PromptResult.POSITIVE)
                    )
                    positiveAction?.invoke()
                    dismiss()
                }
            }
            negativeButton.run {
                text = textProvider.getText("review_negative_button_title")
                setOnClickListener {
                    analytics.onQuizLengthSelected(
                        ReviewPromptResultEvent(PromptResult.NEGATIVE)
                    )
                    // The dialog stays open here, and only its content switches to the feedback
                    // screen.
                    showFeedbackPrompt()
                }
            }
            binding.advancedModeDialogTitleTv.text = textProvider.getText("review_title")
            closeBtn.setOnClickListener {
                analytics.onQuizLengthSelected(
                    ReviewPromptResultEvent(PromptResult.DISMISSED)
                )
                dismiss()
            }
            backBtn.isVisible = false
        }
    }

    private fun showFeedbackPrompt() {
        with(binding) {
            positiveButton.run {
                text = textProvider.getText("review_feedback_positive_button_title")
                setOnClickListener {
                    // Accepting on the feedback screen runs negativeAction without logging an
                    // event, while declining logs a second NEGATIVE result.
                    negativeAction?.invoke()
                    dismiss()
                }
            }
            negativeButton.run {
                text = textProvider.getText("review_feedback_negative_button_title")
                setOnClickListener {
                    analytics.onQuizLengthSelected(
                        ReviewPromptResultEvent(PromptResult.NEGATIVE)
                    )
                    dismiss()
                }
            }
            binding.advancedModeDialogTitleTv.text =
                textProvider.getText("review_feedback_title")
            closeBtn.setOnClickListener {
                analytics.onQuizLengthSelected(
                    ReviewPromptResultEvent(PromptResult.DISMISSED)
                )
                dismiss()
            }
            backBtn.run {
                isVisible = true
                setOnClickListener {
                    // Going back reapplies the first screen's labels and listeners and hides this
                    // button again.
                    showReviewPrompt()
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // This runs on every dismissal, including those that follow the positive and feedback
        // actions, so dismissAction always runs after those callbacks.
        dismissAction?.invoke()
        super.onDismiss(dialog)
    }
}
