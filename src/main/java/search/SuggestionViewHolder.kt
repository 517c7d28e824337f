/*
 * Binds a recent-search row on the common-situations layout by showing the item's value and making
 * the remove icon visible. It wires two taps, and each passes the value string to its own optional
 * callback.
 */
package search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CommonSituationsItemBinding
import app.extensions.show
import app.search.suggest.SuggestionItem

class SuggestionViewHolder(private val binding: CommonSituationsItemBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        private fun handleRemoveClick(
            onItemRemoveClick: ((String) -> Unit)?,
            item: SuggestionItem.RecentSearchItem,
            view: View
        ) {

            onItemRemoveClick?.invoke(item.value)
        }

        private fun handleItemClick(
            onItemClick: ((String) -> Unit)?,
            item: SuggestionItem.RecentSearchItem,
            view: View
        ) {

            onItemClick?.invoke(item.value)
        }
    }

    fun bind(
        item: SuggestionItem.RecentSearchItem,
        onItemClick: ((String) -> Unit)?,
        onItemRemoveClick: ((String) -> Unit)?
    ) = with(binding) {

        textView.text = item.value

        // RecentSearchViewHolder hides this icon on the same layout, so it is shown explicitly
        // here.
        removeRecentSearchIv.show()

        itemView.setOnClickListener { handleItemClick(onItemClick, item, it) }

        // The icon has its own click listener, so a tap on it takes the remove path rather than
        // the row tap.
        removeRecentSearchIv.setOnClickListener { handleRemoveClick(onItemRemoveClick, item, it) }
    }
}
