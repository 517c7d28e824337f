/*
 * Draws one search filter row: a localized category title from TextProvider, the checkbox state
 * and a formatted result count. Categories with no results are dimmed and cannot be clicked. For
 * any other category a row tap asks the adapter to flip the selection, and the adapter stores it
 * and rebinds the row.
 */
package ui.filter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckableRowBinding
import app.model.SearchFilter
import app.model.SearchResult.RecordType as SearchFilterType
import app.translations.TextProvider
import com.garmelia.android.rulesofgolf.common.R

class SearchFilterViewHolder(
    private val binding: CheckableRowBinding,
    private val textProvider: TextProvider
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SearchFilter, onCheckedChange: ((Boolean) -> Unit)?) {
        // This when is an expression, so it must cover every record type, and a new type will not
        // compile until it gets a title key.
        val title = when (item.type) {
            SearchFilterType.RULES_OF_GOLF -> textProvider.getText("the_rules_of_golf")
            SearchFilterType.DEFINITIONS -> textProvider.getText("common_definitions_title")
            SearchFilterType.RULES_OF_AMATEUR_STATUS -> textProvider.getText("common_amateur_rules_title")
            SearchFilterType.CLARIFICATIONS -> textProvider.getText("common_clarifications_title")
            SearchFilterType.COMMITTEE_PROCEDURES -> textProvider.getText("search_category_committee_procedures_title")
            SearchFilterType.PLAYERS_RULE_FINDER -> textProvider.getText("browse_visual_search_title")
        }
        binding.titleTextView.text = title
        binding.checkBox.isChecked = item.isSelected
        binding.subtitleTextView.text = binding.subtitleTextView.context.getString(
            R.string.formatted_filter_number_of_results,
            item.count
        )
        // A count of 0 dims the title and subtitle to quarter opacity, and any other count keeps
        // them at full opacity.
        val alpha = if (item.count == 0) 0.25f else 1f
        binding.titleTextView.alpha = alpha
        binding.subtitleTextView.alpha = alpha
        // The listener is cleared for empty categories because a recycled row may still hold the
        // previous item's listener.
        if (item.count != 0) {
            binding.root.setOnClickListener {
                onCheckedChange?.invoke(!item.isSelected)
            }
        } else {
            binding.root.setOnClickListener(null)
        }
    }
}
