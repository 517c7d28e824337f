/*
 * Fills one review row from a ReviewAnswerItem: question number, answer texts, correct or
 * incorrect styling, the correct answer's letter drawable and the collapsible HTML explanation.
 * Labels come from TextProvider by key. The holder keeps no expansion state. Tapping the
 * explanation area reports the inverted item flag to the adapter's callback, which stores it and
 * rebinds the row.
 */
package welvifen

import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewholderReviewAnswerBinding
import app.extensions.hide
import app.extensions.isDarkTheme
import app.extensions.setHtmlText
import app.extensions.show
import app.translations.TextProvider
import com.garmelia.android.rulesofgolf.common.R

class ReviewAnswerViewHolder(private val binding: ViewholderReviewAnswerBinding, private val textProvider: TextProvider) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Sends the opposite of the item's current flag, so a collapsed item reports true.
     */
    private fun onExpandClick(onExpandExplanationClick: ((Boolean) -> Unit), item: ReviewAnswerItem, v: android.view.View) {
        onExpandExplanationClick(!item.isExplanationExpanded)
    }

    fun bind(position: Int, item: ReviewAnswerItem, onExpandExplanationClick: ((Boolean) -> Unit), linkClickListener: (String) -> Unit) {
        // Correctness is decided by comparing answer texts, not by correctAnswerIndex.
        val userAnswerCorrect = item.userAnswer == item.correctAnswer
        binding.apply {
            // Positions are zero-based, so the first row shows 1.
            questionNumberTv.text = "${position + 1}"
            questionTv.text = item.question
            yourAnswerTv.text = item.userAnswer
            correctAnswerLabelTv.text = textProvider.getText("quiz_review_answers_correct_answer_title")
            correctAnswerTv.text = item.correctAnswer
            explanationLabelTv.text = textProvider.getText("quiz_question_explanation_title")
            // When explanation is null the text is cleared, so a recycled holder does not show
            // the previous row's explanation.
            if (item.explanation != null) {
                binding.explanationTv.text = Html.fromHtml(item.explanation, Html.FROM_HTML_MODE_LEGACY)
                binding.explanationTv.movementMethod = LinkMovementMethod.getInstance()
                binding.explanationTv.setLinksClickable(true)
                // setHtmlText gets the raw explanation and whether the context uses a dark theme.
                // Each url it reports as clicked is handed to linkClickListener.
                binding.explanationTv.setHtmlText(item.explanation, binding.explanationTv.context.isDarkTheme()) { url ->
                    linkClickListener(url)
                }
            } else {
                binding.explanationTv.text = null
            }
            userAnswerStatusTv.text = if (userAnswerCorrect) {
                textProvider.getText("quiz_review_answers_answer_correct_title")
            } else {
                textProvider.getText("quiz_review_answers_answer_incorrect_title")
            }
            // Correct answers get the correct-answer drawable and green text; others get the
            // incorrect drawable and red text.
            if (userAnswerCorrect) {
                userAnswerOutcomeIv.setBackgroundResource(R.drawable.ic_correct_answer)
                yourAnswerTv.setTextColor(ContextCompat.getColor(yourAnswerTv.context, R.color.green))
            } else {
                userAnswerOutcomeIv.setBackgroundResource(R.drawable.ic_incorrect_answer)
                yourAnswerTv.setTextColor(ContextCompat.getColor(yourAnswerTv.context, R.color.red))
            }

            // The correct-answer block is shown only when the user's answer was wrong, since
            // otherwise it would repeat yourAnswerTv.
            correctAnswerGroup.visibility = if (userAnswerCorrect) {
                android.view.View.GONE
            } else {
                android.view.View.VISIBLE
            }
            // Indexes 0, 1 and 2 map to the A, B and C drawables. Any other value leaves the
            // background set by an earlier bind.
            when (item.correctAnswerIndex) {
                0 -> correctAnswerIndexIv.setBackgroundResource(R.drawable.ic_answer_a)
                1 -> correctAnswerIndexIv.setBackgroundResource(R.drawable.ic_answer_b)
                2 -> correctAnswerIndexIv.setBackgroundResource(R.drawable.ic_answer_c)
            }
            // The arrow turns 180 degrees while the explanation is visible and returns to 0 when
            // it is hidden.
            if (item.isExplanationExpanded) {
                explanationTv.show()
                explanationCollapseIndicatorIv.setRotation(180f)
            } else {
                explanationTv.hide()
                explanationCollapseIndicatorIv.setRotation(0f)
            }

            // The listener is replaced on every bind, so a recycled holder toggles the item it now
            // shows.
            explanationLayout.setOnClickListener { onExpandClick(onExpandExplanationClick, item, it) }
        }
    }

    companion object {
        fun create(viewGroup: ViewGroup, textProvider: TextProvider): ReviewAnswerViewHolder {
            // attachToParent is false because RecyclerView adds the item view itself.
            val binding = ViewholderReviewAnswerBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
            return ReviewAnswerViewHolder(binding, textProvider)
        }
    }
}
