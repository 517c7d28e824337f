/*
 * Holds the ImageLabelBinding for one answer row so the adapter can set its icon and text; create
 * inflates the row from the parent's context without attaching it, since RecyclerView attaches the
 * view itself.
 */
package ui.answer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageLabelBinding

class AnswerViewHolder(val binding: ImageLabelBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(viewGroup: ViewGroup): AnswerViewHolder {
            val binding = ImageLabelBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
            return AnswerViewHolder(binding)
        }
    }
}
