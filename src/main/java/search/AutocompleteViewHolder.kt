/*
 * Binds one autocomplete row by setting its title and toggling its divider; a tap anywhere on the
 * row passes that same title to the optional callback.
 */
package search

import androidx.recyclerview.widget.RecyclerView
import databinding.AutocompleteviewHolderBinding
import app.extensions.setVisible

class AutocompleteViewHolder(private val binding: AutocompleteviewHolderBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(title: String, onItemClick: ((String) -> Unit)?, showDivider: Boolean) = with(binding) {

        titleText.text = title

        divider.setVisible(showDivider)

        itemView.setOnClickListener { onItemClick?.invoke(title) }
    }
}
