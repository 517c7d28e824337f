/*
 * Looks up suggestions for the typed query and, on success, replaces the search state with them,
 * tagged with that query; null data shows an empty list.
 */
package app.search

import app.search.suggest.AutoCompleteItem
import app.search.suggest.SearchState
import kotlinx.coroutines.flow.cancellable

internal suspend fun SearchViewModel2.getAutoCompleteData2(query: String) {
    getAutoCompleteDataUseCase.execute(query).cancellable().collect { result ->
        handleResult(result) { dt ->
            mutableState.value = dt?.items.orEmpty().map {
                AutoCompleteItem(it)
            }.let {
                SearchState.AutoCompleteResults(it, query)
            }
        }
    }
}
