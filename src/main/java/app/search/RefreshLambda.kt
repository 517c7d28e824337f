/*
 * Reports a next-page load for the current search, identified only by its search UID.
 */
package app.search

import androidx.lifecycle.viewModelScope
import app.search.suggest.SearchState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

fun SearchViewModel2.refreshLambda(it: SearchState.SearchResults) = viewModelScope.launch {
    trackLoadNextPageEvent.execute(it.searchUid).collect()
}
