/*
 * Shows header rows, common-situation rows and recent-search rows in one list. getItemViewType
 * maps HeaderItem, CommonSituationItem and RecentSearchItem to 0, 1 and 2, and onCreateViewHolder
 * adds 1 back to choose the holder. onBindViewHolder matches on the item class instead, so both
 * mappings must agree with its casts.
 */
package search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garmelia.android.rulesofgolf.common.R
import app.databinding.CommonSituationsItemBinding
import app.databinding.TitleBinding
import app.search.suggest.SuggestionItem

/**
 * onSuggestionClick and onSuggestionRemoveClick go to recent-search rows through
 * SuggestionViewHolder. onRecentSearchClick goes to common-situation rows through
 * RecentSearchViewHolder.
 */
class SearchSuggestionsAdapter(
    private val onSuggestionRemoveClick: ((String) -> Unit)?,
    private val onSuggestionClick: ((String) -> Unit)?,
    private val onRecentSearchClick: ((String) -> Unit)?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mutableListOf<SuggestionItem>()

    /** Replaces the whole list with the given items and redraws it. */
    fun update(newItems: List<SuggestionItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (items[position]) {

        is SuggestionItem.HeaderItem -> 1
        is SuggestionItem.CommonSituationItem -> 2
        is SuggestionItem.RecentSearchItem -> 3
    }.minus(1)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Each cast relies on onCreateViewHolder having built the holder for this item's type:
        // HeaderItem gets SearchHeaderViewHolder, RecentSearchItem gets SuggestionViewHolder and
        // CommonSituationItem gets RecentSearchViewHolder.
        when (val item = items[position]) {
            is SuggestionItem.HeaderItem -> (holder as SearchHeaderViewHolder).binding.titleText.text =
                item.label
            is SuggestionItem.RecentSearchItem -> (holder as SuggestionViewHolder).bind(
                item,
                onSuggestionClick,
                onSuggestionRemoveClick
            )
            is SuggestionItem.CommonSituationItem -> (holder as RecentSearchViewHolder).bind(
                item,
                onRecentSearchClick
            )
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): RecyclerView.ViewHolder {

        // position holds the view type, 0 to 2. Both item kinds inflate
        // CommonSituationsItemBinding and differ only in how their holder binds it.
        return when (position + 1) {

            // Header
            1 -> SearchHeaderViewHolder(
                TitleBinding.bind(
                    LayoutInflater.from(viewGroup.context)
                        .inflate(
                            R.layout.viewholder_common_situations_and_recent_searches_header,
                            viewGroup,
                            false
                        )
                )
            )

            // Common situation
            2 -> RecentSearchViewHolder(
                CommonSituationsItemBinding.inflate(
                    LayoutInflater.from(
                        viewGroup.context
                    ), viewGroup, false
                )
            )

            // Recent search
            3 -> SuggestionViewHolder(
                CommonSituationsItemBinding.inflate(
                    LayoutInflater.from(
                        viewGroup.context
                    ), viewGroup, false
                )
            )
            else -> throw ArrayIndexOutOfBoundsException(position)
        }
    }
}
