/*
 * Reports a facet selection for the current results by running trackFacetSelectionEvent in
 * viewModelScope.
 */
package app.search

import androidx.lifecycle.viewModelScope
import app.search.suggest.SearchState
import app.usecase.SearchUseCase3
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

fun SearchViewModel2.itemListLambda(it: SearchState.SearchResults) = viewModelScope.launch {
    // Null filters are sent as an empty list, so the parameters always carry a list.
    val parameters = SearchUseCase3.Parameters(
        it.filters ?: emptyList(), it.keyword, it.searchUid, it.responseTime, it.numberOfResults
    )
    trackFacetSelectionEvent.execute(parameters).collect()
}
