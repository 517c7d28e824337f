/*
 * Reports a search started from a link: keyword, UID, response time and result count, plus
 * bundleId and rogVersion, go to trackSearchFromLinkEvent.
 */
package app.search

import androidx.lifecycle.viewModelScope
import app.search.suggest.SearchState
import app.usecase.SearchLogUseCase
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

fun SearchViewModel2.updateLambda(it: SearchState.SearchResults) = viewModelScope.launch {
    val parameters = SearchLogUseCase.LogParameters(
        it.keyword, it.searchUid, it.responseTime, it.numberOfResults, bundleId, rogVersion
    )
    trackSearchFromLinkEvent.execute(parameters).collect()
}
