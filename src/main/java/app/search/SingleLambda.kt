/*
 * Records a click on one search result: parameters come from the item's primary text, its metadata
 * and the search UID.
 */
package app.search

import androidx.lifecycle.viewModelScope
import app.search.suggest.ResultItem
import app.search.suggest.SearchState
import app.usecase.SaveDocumentPositionUseCase as PushIndexer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

fun SearchViewModel2.singleLambda(
    result: ResultItem.SearchResultItem,
    it: ResultItem.SearchResultItem.Metadata,
    state: SearchState.SearchResults
) = viewModelScope.launch {
    val params = PushIndexer.Parameters(
        result.primaryText, it.documentPosition, it.uri, it.uriHash, it.permanentId,
        state.searchUid
    )
    // collect() drains the flow so the tracking actually runs; the job is cancelled if
    // viewModelScope is.
    trackClickEvent.execute(params).collect()
}
