/*
 * Renders a filtered-news outcome in the fragment. Loading and error go to the fragment's show
 * methods. A success refreshes the existing list adapter with mapped items and the number of
 * applied filters.
 */
package app.news

import androidx.core.view.isVisible
import app.media.RuleMappers.toRulesPageItems
import app.model.FilterNewsResults
import app.model.Result2 as Outcome
import com.garmelia.android.rulesofgolf.common.presentation.news.list.NewsFragment
import newsfilter.NewsListAdapter

class NewsOutcomeHandler(
    val fragment: NewsFragment
) : (Outcome<*>) -> Unit {

    override fun invoke(outcome: Outcome<*>) {
        when (outcome) {
            is Outcome.Loading -> fragment.showLoading()
            is Outcome.Success<*> -> {
                fragment.showContent()
                // Throws ClassCastException if the success data is not a FilterNewsResults.
                val filterResults = outcome.data as FilterNewsResults
                val items = toRulesPageItems(filterResults.newsResults)
                val filterCount = filterResults.filtersApplied.size
                val recyclerView = fragment.binding.recyclerView.apply { isVisible = true }
                // With no adapter on the RecyclerView, the new items are dropped, so the adapter
                // must already be set, as NewsViewModelCollector does on its first success.
                recyclerView.adapter?.let { adapterCandidate ->
                    (adapterCandidate as NewsListAdapter).apply {
                        this.filterCount = filterCount
                        this.items = items
                        notifyDataSetChanged()
                    }
                }
            }
            is Outcome.Error -> {
                fragment.showError(outcome, NoOpCallback)
            }
            else -> { /* no-op */
            }
        }
    }
}
