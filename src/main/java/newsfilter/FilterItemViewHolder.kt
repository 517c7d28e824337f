/*
 * Binds one filter row with its name, checked state and formatted result count. Rows with zero
 * results are faded to a quarter opacity and ignore clicks. Other rows pass the opposite of the
 * current selection to the callback.
 */
package newsfilter

import com.garmelia.android.rulesofgolf.common.R
import databinding.ItemSearchNewsBinding
import app.media.ListRow

class FilterItemViewHolder(val binding: ItemSearchNewsBinding) :
    BaseFilterViewHolder(binding.root) {
    companion object {
    }

    fun bind(item: ListRow.Filter, onFilterClick: ((Boolean) -> Unit)?) {
        val filter = item.newsFilter
        binding.apply {
            filterTv.text = filter.name
            checkBox.isChecked = filter.isSelected
            numberOfItemsTv.text = numberOfItemsTv.context.getString(
                R.string.formatted_filter_number_of_results,
                filter.count
            )
        }

        // View alpha logic based on filter count
        binding.apply {
            filterTv.alpha = if (filter.count == 0) 0.25f else 1f
            numberOfItemsTv.alpha = if (filter.count == 0) 0.25f else 1f
        }

        // Only filters with results react to clicks; a click requests the opposite selection state
        if (filter.count != 0) {
            binding.root.setOnClickListener { onFilterClick?.invoke(!filter.isSelected) }
        } else {
            // Holders are recycled, so the listener must be cleared here, or an empty row would
            // keep the click handler of an earlier row.
            binding.root.setOnClickListener(null)
        }
    }
}
