/*
 * RecyclerView adapter that lists search filters as checkable rows, and callers fill the public
 * items list directly. A row toggle replaces that filter with a copy carrying the new selection
 * and redraws the row. It then tells onCheckedChange whether any filter is still selected.
 */
package ui.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckableRowBinding
import app.model.SearchFilter
import app.translations.TextProvider
import com.garmelia.android.rulesofgolf.common.R

class SearchFilterAdapter(
    private val textProvider: TextProvider,
    val onCheckedChange: ((Boolean) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = mutableListOf<SearchFilter>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as SearchFilterViewHolder).bind(item) {
            // The slot gets a new copy instead of changing the captured item, and
            // notifyItemChanged rebinds the row so its listener reads the new state.
            items[position] = item.copy(isSelected = it)
            notifyItemChanged(position)
            val count = items.count { f -> f.isSelected }
            // Passes true while at least one filter is selected; with two of three selected, count
            // is 2 and true is sent.
            onCheckedChange?.invoke(count != 0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SearchFilterViewHolder(
            CheckableRowBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.viewholder_search_filter,
                    parent,
                    false
                )
            ), textProvider
        )
    }
}
