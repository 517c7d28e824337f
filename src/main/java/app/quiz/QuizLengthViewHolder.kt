/*
 * Wraps a single-text row binding in a RecyclerView view holder; the public companion invoke
 * inflates the layout from the parent's context and builds the holder, so callers can write
 * QuizLengthViewHolder(parent, textProvider).
 */
package app.quiz

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SimpleTextBinding
import app.translations.TextProvider

class QuizLengthViewHolder(
    internal val binding: SimpleTextBinding,
    internal val textProvider: TextProvider
) : RecyclerView.ViewHolder(binding.root) {


    companion object {

        operator fun invoke(
            viewGroup: ViewGroup,
            textProvider: TextProvider
        ): QuizLengthViewHolder =
            with(invoke(viewGroup)) { QuizLengthViewHolder(this, textProvider) }

        /**
         * Passes false for attaching because RecyclerView adds the row itself.
         */
        private operator fun invoke(viewGroup: ViewGroup): SimpleTextBinding =
            SimpleTextBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )

    }

}
