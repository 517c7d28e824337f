package app.search

import app.analytics.AnalyticsEvent2
import app.extensions.isGone
import app.extensions.isVisible
import app.search.suggest.SearchState
import com.garmelia.android.rulesofgolf.common.presentation.search.SearchFragment

class SearchStateHandler(private val fragment: SearchFragment) : (SearchState) -> Unit {
    override fun invoke(state: SearchState) {
        // The offline banner is updated for every state before branching.
        fragment.binding.offlineBanner.root.isVisible(state.showOfflineBanner)

        when (state) {
            is SearchState.SearchResults -> {
                fragment.analytics.log(AnalyticsEvent2.SearchResultsEvent(true))
                fragment.binding.resultsCount.text = String.format(
                    fragment.textLookup["formatted_results_for"],
                    state.numberOfResults,
                )

                // The keyword is shown in single quotes: golf becomes 'golf'.
                fragment.binding.keywordText.text = "\'${state.keyword}\'"
                fragment.binding.filteringLayout.isVisible()
                fragment.binding.resultsRecycler.addOnScrollListener(fragment.scrollListener)
                // Any existing decoration blocks the add, so the background decoration is never
                // stacked twice.
                if (fragment.binding.resultsRecycler.itemDecorationCount == 0) {
                    fragment.binding.resultsRecycler.addItemDecoration(fragment.backgroundItemDecoration)
                }
                // Setting an adapter resets the list, so it is only swapped when a different one
                // is attached.
                if (fragment.binding.resultsRecycler.adapter != fragment.resultsAdapter) {
                    fragment.binding.resultsRecycler.adapter = fragment.resultsAdapter
                }
                fragment.showEmptyState(state.items.isEmpty())

                fragment.updateResultsCount(state.filters)
                fragment.resultsAdapter.update(state.items)
                // Cleared only after the new items reach the adapter.
                fragment.isLoadingMore = false
            }

            is SearchState.OfflineSearchResults -> {
                // Same as online results, except the analytics flag is false.
                fragment.analytics.log(AnalyticsEvent2.SearchResultsEvent(false))
                fragment.binding.resultsCount.text = String.format(
                    fragment.textLookup["formatted_results_for"],
                    state.numberOfResults,
                )

                fragment.binding.keywordText.text = "\'${state.keyword}\'"
                fragment.binding.filteringLayout.isVisible()
                fragment.binding.resultsRecycler.addOnScrollListener(fragment.scrollListener)
                if (fragment.binding.resultsRecycler.itemDecorationCount == 0) {
                    fragment.binding.resultsRecycler.addItemDecoration(fragment.backgroundItemDecoration)
                }
                if (fragment.binding.resultsRecycler.adapter != fragment.resultsAdapter) {
                    fragment.binding.resultsRecycler.adapter = fragment.resultsAdapter
                }
                fragment.showEmptyState(state.items.isEmpty())

                fragment.updateResultsCount(state.filters)
                fragment.resultsAdapter.update(state.items)
                fragment.isLoadingMore = false
            }

            is SearchState.CommonSituationsAndRecentSearches -> {
                // Suggestions drop the background decoration and use their own empty-state texts.
                fragment.binding.resultsRecycler.removeItemDecoration(fragment.backgroundItemDecoration)
                fragment.binding.resultsRecycler.adapter = fragment.suggestionsAdapter
                fragment.showEmptyState(state.items.isEmpty(), "search_prompt_title", "search_promot_message")
                fragment.binding.filteringLayout.isGone()
                fragment.suggestionsAdapter.update(state.items)
            }

            is SearchState.AutoCompleteResults -> {
                // Autocomplete detaches the results scroll listener but keeps the background
                // decoration.
                fragment.binding.resultsRecycler.removeOnScrollListener(fragment.scrollListener)
                if (fragment.binding.resultsRecycler.itemDecorationCount == 0) {
                    fragment.binding.resultsRecycler.addItemDecoration(fragment.backgroundItemDecoration)
                }
                fragment.binding.resultsRecycler.adapter = fragment.recentSearchesAdapter
                fragment.showEmptyState(state.items.isEmpty())
                fragment.binding.filteringLayout.isGone()
                fragment.recentSearchesAdapter.update(state.items)
                // Among the states, only autocomplete calls showContent here.
                fragment.showContent()
            }
        }
    }
}
