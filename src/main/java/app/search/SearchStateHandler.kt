/*
 * Renders each search state into the search fragment's single results list, swapping its adapter,
 * scroll listener and navigator item decoration to fit the state. Online and offline results take
 * identical steps except for the flag logged to analytics. Suggestions and autocomplete hide the
 * filtering bar. The offline banner is set first for every state, so it always follows the state's
 * flag whichever branch runs.
 */
package app.search

import app.analytics.AnalyticsEvent2
import app.extensions.hide
import app.extensions.setVisible
import app.extensions.show
import app.search.suggest.SearchState
import com.garmelia.android.rulesofgolf.common.presentation.search.SearchFragment

class SearchStateHandler(private val fragment: SearchFragment) : (SearchState) -> Unit {
    override fun invoke(state: SearchState) {
        fragment.binding.offlineBanner.root.setVisible(state.showOfflineBanner)

        when (state) {
            is SearchState.SearchResults -> {
                fragment.analytics.log(AnalyticsEvent2.SearchResultsEvent(true))
                // The format string comes from the text provider under formatted_results_for and
                // receives the result count as its only argument.
                fragment.binding.resultsCount.text = String.format(
                    fragment.textProvider["formatted_results_for"],
                    state.numberOfResults,
                )

                fragment.binding.keywordText.text = "\'${state.keyword}\'"
                fragment.binding.filteringLayout.show()
                // Only the autocomplete branch removes this listener, so it stays attached when
                // moving from results to suggestions.
                fragment.binding.resultsRecycler.addOnScrollListener(fragment.scrollListener)
                // The navigator decoration is added only when no decoration is attached, for
                // example after the suggestions branch removed it; with a count of 1 it is left
                // alone.
                if (fragment.binding.resultsRecycler.itemDecorationCount == 0) {
                    fragment.binding.resultsRecycler.addItemDecoration(fragment.navigator)
                }
                // The adapter is reassigned only when another adapter is set, so a further results
                // state reuses the list as it stands.
                if (fragment.binding.resultsRecycler.adapter != fragment.resultsAdapter) {
                    fragment.binding.resultsRecycler.adapter = fragment.resultsAdapter
                }
                fragment.showEmptyState(state.items.isEmpty())

                // Filter counts are updated from the state's filters before the adapter receives
                // the new items.
                fragment.updateResultsCount(state.filters)
                fragment.resultsAdapter.update(state.items)
                // Only the two results branches clear isLoadingMore, and they do so after the
                // items are handed to the adapter.
                fragment.isLoadingMore = false
            }

            is SearchState.OfflineSearchResults -> {
                fragment.analytics.log(AnalyticsEvent2.SearchResultsEvent(false))
                fragment.binding.resultsCount.text = String.format(
                    fragment.textProvider["formatted_results_for"],
                    state.numberOfResults,
                )

                fragment.binding.keywordText.text = "\'${state.keyword}\'"
                fragment.binding.filteringLayout.show()
                fragment.binding.resultsRecycler.addOnScrollListener(fragment.scrollListener)
                if (fragment.binding.resultsRecycler.itemDecorationCount == 0) {
                    fragment.binding.resultsRecycler.addItemDecoration(fragment.navigator)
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
                // Suggestions are shown without the navigator decoration, while the results scroll
                // listener is left attached.
                fragment.binding.resultsRecycler.removeItemDecoration(fragment.navigator)
                fragment.binding.resultsRecycler.adapter = fragment.suggestionsAdapter
                // Unlike the other branches, the empty state here is given the search prompt text
                // keys.
                fragment.showEmptyState(state.items.isEmpty(), "search_prompt_title", "search_promot_message")
                fragment.binding.filteringLayout.hide()
                fragment.suggestionsAdapter.update(state.items)
            }

            is SearchState.AutoCompleteResults -> {
                // Autocomplete detaches the results scroll listener but keeps the navigator
                // decoration, or adds it again if it is missing.
                fragment.binding.resultsRecycler.removeOnScrollListener(fragment.scrollListener)
                if (fragment.binding.resultsRecycler.itemDecorationCount == 0) {
                    fragment.binding.resultsRecycler.addItemDecoration(fragment.navigator)
                }
                // Here the adapter is set unconditionally, unlike in the results branches.
                fragment.binding.resultsRecycler.adapter = fragment.recentSearchesAdapter
                fragment.showEmptyState(state.items.isEmpty())
                fragment.binding.filteringLayout.hide()
                fragment.recentSearchesAdapter.update(state.items)
                // This is the only branch that calls showContent directly.
                fragment.showContent()
            }
        }
    }
}
