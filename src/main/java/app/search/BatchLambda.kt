/*
 * Logs an autocomplete search event in viewModelScope, combining the result's fields with the
 * recent query history and the ids list.
 */
package app.search

import androidx.lifecycle.viewModelScope
import app.search.suggest.SearchState
import app.usecase.SearchLogFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

fun SearchViewModel2.batchLambda(ids: List<String>, it: SearchState.SearchResults) =
    viewModelScope.launch {
        // recentQueries must be non-empty, since last() throws otherwise; the keyword's position
        // in ids is sent as text, e.g. "1" for "b" in [a, b], or "-1" if absent.
        val parameters = SearchLogFlow.SearchLogParams(
            it.keyword,
            it.searchUid,
            it.responseTime,
            it.numberOfResults,
            ListJoiner.join(recentQueries),
            recentQueries.last(),
            ids.indexOf(it.keyword).toString(),
            ListJoiner.join(ids),
        )
        trackSearchAutocompleteEvent.execute(parameters).collect()
    }
