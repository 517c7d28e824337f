/*
 * Binds one search result row from a SearchResultItem. Jsoup turns its HTML primary text and
 * optional secondary text into plain text, and a tap reports the whole item to the optional
 * callback.
 */
package search

import android.view.View
import app.databinding.DetailRowBinding
import app.extensions.hide
import app.extensions.setVisible
import app.extensions.show
import org.jsoup.Jsoup
import app.search.suggest.ResultItem

class SearchResultViewHolder(private val binding: DetailRowBinding) : BaseViewHolder(binding.rootView) {

    companion object {

        private fun handleClick(
            onItemClick: ((ResultItem.SearchResultItem) -> Unit)?,
            item: ResultItem.SearchResultItem,
            view: View
        ) {

            onItemClick?.invoke(item)
        }
    }

    fun bind(
        item: ResultItem.SearchResultItem,
        showDivider: Boolean,
        onItemClick: ((ResultItem.SearchResultItem) -> Unit)?
    ) = with(binding) {

        // Rows are recycled, so the optional views are hidden first and shown again only when this
        // item has a value for them. The icon is never shown here.
        valueTextView.hide()
        iconImageView.hide()
        subtitleTextView.hide()

        itemView.setOnClickListener { handleClick(onItemClick, item, it) }

        item.number?.let {
            valueTextView.text = it
            valueTextView.show()
        }

        // Jsoup.parse(...).text() drops the markup, so "<b>Rule</b> 1" shows as "Rule 1".
        titleTextView.text = Jsoup.parse(item.primaryText).text()

        divider.setVisible(showDivider)

        item.secondaryText?.let {
            subtitleTextView.text = Jsoup.parse(it).text()
            subtitleTextView.show()
        }
    }
}
