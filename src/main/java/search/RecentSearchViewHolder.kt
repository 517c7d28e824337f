/*
 * Binds a common-situation row by showing its title and hiding the remove icon, which this layout
 * shares with recent-search rows. A tap sends the item's codeName, not its title, to the optional
 * callback. The listener is replaced on each bind, so a recycled row reports its current item.
 */
package search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CommonSituationsItemBinding
import app.extensions.hide
import app.search.suggest.SuggestionItem

class RecentSearchViewHolder(private val binding: CommonSituationsItemBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        private fun handleClick(
            onItemClick: ((String) -> Unit)?,
            item: SuggestionItem.CommonSituationItem,
            view: View
        ) {

            onItemClick?.invoke(item.codeName)
        }
    }

    fun bind(item: SuggestionItem.CommonSituationItem, onItemClick: ((String) -> Unit)?) = with(binding) {

        textView.text = item.title

        removeRecentSearchIv.hide()

        itemView.setOnClickListener { handleClick(onItemClick, item, it) }
    }
}
