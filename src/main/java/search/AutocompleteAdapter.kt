/*
 * Shows autocomplete suggestions as a list with only one row type. update swaps in new
 * AutoCompleteItem values, onCreateViewHolder inflates the same row layout for every row, and
 * onBindViewHolder passes each item's value and the shared click callback to
 * AutocompleteViewHolder.
 */
package search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garmelia.android.rulesofgolf.common.R
import databinding.AutocompleteviewHolderBinding
import app.search.suggest.AutoCompleteItem

class AutocompleteAdapter(private val onItemClick: ((String) -> Unit)?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mutableListOf<AutoCompleteItem>()

    /** Replaces the whole list with the given items and redraws it. */
    fun update(newItems: List<AutoCompleteItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The cast holds because onCreateViewHolder only builds AutocompleteViewHolder. With three
     * items, rows 0 and 1 show a divider and row 2 does not.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = items[position]

        (holder as AutocompleteViewHolder).bind(
            title = item.value,
            onItemClick = onItemClick,
            showDivider = position != items.size - 1
        )
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): RecyclerView.ViewHolder {

        return AutocompleteViewHolder(
            AutocompleteviewHolderBinding.bind(
                LayoutInflater.from(viewGroup.context).inflate(R.layout.viewholder_autocomplete, viewGroup, false)
            )
        )
    }
}
