/*
 * Lists every QuizLength value as a tappable row whose label comes from the text provider; a tap
 * reports that length's question count to the optional callback.
 */
package app.quiz

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.translations.TextProvider

class QuizLengthAdapter(
    private val textProvider: TextProvider,
    private val onItemClick: ((Int) -> Unit)?
) : RecyclerView.Adapter<QuizLengthViewHolder>() {

    private val quizLengths: Array<QuizLength> = QuizLength.values()

    override fun getItemCount() = quizLengths.size

    override fun onBindViewHolder(holder: QuizLengthViewHolder, position: Int) {
        with(holder) {
            val quizLength = quizLengths[position]
            holder.binding.textView.text = textProvider.get(quizLength.resourceKey)
            // A tap passes the item's questionCount, not its position; with a null callback the
            // tap does nothing.
            itemView.setOnClickListener { onItemClick?.invoke(quizLength.questionCount) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuizLengthViewHolder =
        QuizLengthViewHolder(parent, textProvider)

}
