package search

import androidx.recyclerview.widget.RecyclerView
import databinding.AutocompleteviewHolderBinding
import app.extensions.isVisible

class AutocompleteViewHolder(private val binding: AutocompleteviewHolderBinding) : RecyclerView.ViewHolder(binding.rootLayout) {

    /**
     * Rebinding replaces the click listener, so a recycled row never reports the previous title.
     */
    fun bind(title: String, onItemClick: ((String) -> Unit)?, showDivider: Boolean) = with(binding) {

        titleText.text = title

        // The caller hides the divider on the last row so the list ends without a trailing line.
        divider.isVisible(showDivider)

        itemView.setOnClickListener { onItemClick?.invoke(title) }
    }
}
