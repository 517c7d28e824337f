/*
 * Lists search results, tag headers and spacer rows in one RecyclerView. getItemViewType maps each
 * ResultItem case to 0, 1 or 2. onCreateViewHolder and onBindViewHolder both add 1 back to choose
 * the holder, so all three methods must keep the same numbering. Taps on result rows go to the
 * constructor callback with the tapped item.
 */
package search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garmelia.android.rulesofgolf.common.R
import app.databinding.ConstraintLayoutBinding
import app.databinding.DetailRowBinding
import app.databinding.LabelRowBinding
import app.search.suggest.ResultItem

class SearchResultsAdapter(
    private val onItemClick: ((ResultItem.SearchResultItem) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mutableListOf<ResultItem>()

    /** Replaces the whole list with the given items and redraws it. */
    fun update(newItems: List<ResultItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The values 1 to 3 minus 1 give the types 0, 1 and 2. SpacerItem is matched by equality, so
     * it is a single object.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {

        is ResultItem.SearchResultItem -> 1
        is ResultItem.TagHeaderItem -> 2
        ResultItem.SpacerItem -> 3
    }.minus(1)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Every holder that onCreateViewHolder builds extends BaseViewHolder, so this cast holds
        // for all three types.
        val viewHolder = holder as BaseViewHolder
        val item = items[position]

        // Spacer rows, type 3 after adding 1, match no branch, so their loading layout is left as
        // inflated.
        when (getItemViewType(position) + 1) {

            1 -> (item as? ResultItem.SearchResultItem)?.let { notNullItem ->

                viewHolder as SearchResultViewHolder

                viewHolder.bind(
                    item = notNullItem,
                    showDivider = position != items.size - 1,
                    onItemClick = onItemClick
                )
            }

            2 -> (item as? ResultItem.TagHeaderItem)?.let { notNullItem ->

                viewHolder as TagHeaderViewHolder

                viewHolder.binding.textView.text = notNullItem.label
                viewHolder.binding.textView.setBackgroundResource(notNullItem.colorResId)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): RecyclerView.ViewHolder {

        // RecyclerView passes the value from getItemViewType here, so position is 0, 1 or 2, and
        // any other value throws.
        return when (position + 1) {

            // Search result
            1 -> SearchResultViewHolder(
                DetailRowBinding.bind(
                    LayoutInflater.from(viewGroup.context).inflate(R.layout.viewholder_search, viewGroup, false)
                )
            )

            // Tag header
            2 -> TagHeaderViewHolder(
                LabelRowBinding.bind(
                    LayoutInflater.from(viewGroup.context).inflate(
                        R.layout.viewholder_tag_header,
                        viewGroup,
                        false
                    )
                )
            )

            // Loading
            3 -> LoadingViewHolder(
                ConstraintLayoutBinding.bind(
                    LayoutInflater.from(viewGroup.context).inflate(
                        R.layout.viewholder_loading,
                        viewGroup,
                        false
                    )
                )
            )

            else -> throw ArrayIndexOutOfBoundsException(position)
        }
    }
}
