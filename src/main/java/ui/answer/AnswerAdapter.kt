/*
 * Shows a question's answers in a RecyclerView, each row with a letter icon and text, and colours
 * rows once the result is revealed. State lives in four public fields: items, selectedAnswer
 * (matched against Answer.id), showResult and clickable. setData resets all of them for a new
 * question, and setSelectedId and setAnswered change the selection or result mode and redraw every
 * row. Tapping a row selects it only while clickable and reports it to the optional callback.
 */
package ui.answer

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.model.Answer
import com.garmelia.android.rulesofgolf.common.R

class AnswerAdapter(
    private val onAnswerSelected: ((Answer) -> Unit)?
) : RecyclerView.Adapter<AnswerViewHolder>() {

    /**
     * Changing this list directly skips notifyDataSetChanged; setData is the path that also
     * redraws.
     */
    val items: MutableList<Answer> = mutableListOf()
    /**
     * Holds an Answer.id, not a position; null means no row is selected.
     */
    var selectedAnswer: String? = null
    var showResult = false
    var clickable = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder =
        AnswerViewHolder.create(parent)

    override fun getItemCount(): Int = items.size

    /**
     * Binding resets text colour to the common colour first, then applies any result colour.
     */
    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        val answer = items[position]
        val binding = holder.binding

        binding.labelText.text = answer.answer
        val itemSelected = answer.id == selectedAnswer
        // Positions 0 to 2 map to the A, B and C selector drawables; the when has no branch for
        // later positions.
        when (position) {
            0 -> binding.iconImage.setBackgroundResource(R.drawable.answer_a_selector)
            1 -> binding.iconImage.setBackgroundResource(R.drawable.answer_b_selector)
            2 -> binding.iconImage.setBackgroundResource(R.drawable.answer_c_selector)
        }
        // The icon's enabled state marks the selected row: with selectedAnswer equal to row 1's
        // id, only row 1's icon is enabled.
        binding.iconImage.isEnabled = itemSelected
        binding.labelText.setTextColor(
            ContextCompat.getColor(binding.iconImage.context, R.color.commonTextColor)
        )

        // Example: picking row 2 when row 0 is correct turns row 2's text red with the incorrect
        // icon, while row 0 keeps normal text but shows the correct icon.
        if (showResult) {
            if (itemSelected) {
                if (answer.isCorrectAnswer) {
                    binding.labelText.setTextColor(
                        ContextCompat.getColor(
                            binding.iconImage.context,
                            R.color.green
                        )
                    )
                    binding.iconImage.setBackgroundResource(R.drawable.ic_correct_answer)
                } else {
                    binding.labelText.setTextColor(
                        ContextCompat.getColor(
                            binding.iconImage.context,
                            R.color.red
                        )
                    )
                    binding.iconImage.setBackgroundResource(R.drawable.ic_incorrect_answer)
                }
            } else {
                binding.labelText.setTextColor(
                    ContextCompat.getColor(
                        binding.iconImage.context,
                        R.color.commonTextColor
                    )
                )
                if (answer.isCorrectAnswer) {
                    binding.iconImage.setBackgroundResource(R.drawable.ic_correct_answer)
                }
            }
        }
        // The listener is reattached on every bind, so a recycled view always reports the answer
        // now at its position.
        holder.itemView.setOnClickListener { selectAnswer(answer, it) }
    }

    /**
     * Taps are ignored while clickable is false; otherwise the selection is stored before the
     * callback runs, and every row is redrawn because the previously selected row must change too.
     */
    private fun selectAnswer(answer: Answer, ignoredView: View) {
        if (clickable) {
            selectedAnswer = answer.id
            onAnswerSelected?.invoke(answer)
            notifyDataSetChanged()
        }
    }

    /**
     * Clears the selection and result and re-enables taps, so a reused adapter starts clean for a
     * new question.
     */
    fun setData(answers: List<Answer>) {
        items.clear()
        items.addAll(answers)
        selectedAnswer = null
        showResult = false
        clickable = true
        notifyDataSetChanged()
    }

    fun setSelectedId(answerId: String?) {
        selectedAnswer = answerId
        notifyDataSetChanged()
    }

    /**
     * Passing showResult true with a null id leaves no row selected, so only the correct answer's
     * icon changes.
     */
    fun setAnswered(answeredId: String?, showResult: Boolean) {
        selectedAnswer = answeredId
        this.showResult = showResult
        notifyDataSetChanged()
    }

    /**
     * Does not redraw; it only gates later taps in selectAnswer.
     */
    fun setIsClickable(isClickable: Boolean) {
        clickable = isClickable
    }
}
