/*
 * Reports a query-submit search by sending the result's keyword, UID, response time and count,
 * plus bundleId and rogVersion, through trackSearchFromQuerySubmitEvent.
 */
package app.search

import androidx.lifecycle.viewModelScope
import app.search.suggest.SearchState
import app.usecase.SearchUseCase4 as DetailSource
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

fun SearchViewModel2.deleteLambda(it: SearchState.SearchResults) = viewModelScope.launch {
    val parameters = DetailSource.SearchParameters(
        it.keyword, it.searchUid, it.responseTime, it.numberOfResults, bundleId, rogVersion
    )
    trackSearchFromQuerySubmitEvent.execute(parameters).collect()
}
