/*
 * Runs the remote search use case for one page of results and merges each emission into the
 * view-model's SearchState.SearchResults. SearchRulesLambda builds the parameters from its
 * arguments plus viewModel.bundleId and viewModel.rogVersion, and SearchRulesCollector handles
 * every emission. Mode 1 starts a new result list, while a later mode appends a page to the shown
 * results and uses a trailing SpacerItem as the loading marker. After a successful page, a
 * launchMode from 1 to 5 starts one follow-up lambda on the view model with the new state.
 */
package app.search

import androidx.lifecycle.viewModelScope
import app.model.Result2
import app.model.SearchData
import app.model.SearchFilter
import app.model.SearchResult
import app.search.suggest.ResultItem
import app.search.suggest.SearchState
import app.usecase.SearchUseCase2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class SearchRulesLambda(
    private val viewModel: SearchViewModel2,
    private val rules: List<SearchFilter>,
    private val keyword: String,
    private val mode: Int,
    private val launchMode: Int,
    private val filters: List<String>
) {

    suspend operator fun invoke() {
        val parameters = SearchUseCase2.Parameters(rules, keyword, mode, viewModel.bundleId, viewModel.rogVersion)
        viewModel.searchData.execute(parameters).collect(SearchRulesCollector(viewModel, mode, rules, launchMode, filters))
    }

    private class SearchRulesCollector(
        private val viewModel: SearchViewModel2,
        private val mode: Int,
        private val rules: List<SearchFilter>,
        private val launchMode: Int,
        private val filters: List<String>
    ) : FlowCollector<Result2<Any?>> {
        override suspend fun emit(value: Result2<Any?>) {
            // Snapshot taken before the value is handled; null when the shown state is not a
            // result list.
            val currentResults = viewModel.mutableState.value as? SearchState.SearchResults
            when (value) {

                Result2.Idle -> {
                    viewModel.mutableActionResult.value = Result2.Idle
                }

                is Result2.Error -> {
                    viewModel.mutableActionResult.value = Result2.Error(value.error)
                }

                Result2.Loading, Result2.Loading2 -> {
                    if (mode == 1) {
                        // Report loading if it's a new search
                        viewModel.mutableActionResult.value = Result2.Loading2
                    } else {
                        // Paging load: appends a single SpacerItem to the shown list, skipping it
                        // when one is already last so that repeated loading values add no more.
                        // Nothing happens when no results are shown.
                        val lastItem = currentResults?.items?.lastOrNull()
                        if (lastItem != ResultItem.SpacerItem) {
                            currentResults?.let {
                                val newList = it.items.plus(ResultItem.SpacerItem)
                                viewModel.mutableState.value = it.copy(items = newList)
                            }
                        }
                    }
                }

                is Result2.Success -> {
                    // The cast throws if a success carries anything other than SearchData.
                    val data = value.data as SearchData
                    val textProvider = viewModel.textProvider
                    val items = arrayListOf<ResultItem>()
                    // Headers are inserted where the record type changes; for example, a page
                    // typed rule, rule, definition yields header, rule, rule, header, definition.
                    data.results.forEachIndexed { index, result ->
                        if (mode > 1 && index == 0) {
                            // First result of a later page: the header is added only when its
                            // label differs from the last header already shown, so a section that
                            // continues across pages keeps one header.
                            val lastHeader = currentResults?.items?.findLast { it is ResultItem.TagHeaderItem } as? ResultItem.TagHeaderItem
                            val headerItem = ListItemMapper.toTitleAndColor(result.recordType, textProvider)
                            if (headerItem.label != lastHeader?.label) {
                                items += headerItem
                            }
                        } else {
                            // For index 0, getOrNull(-1) returns null, so on a new search the
                            // first result gets a header whenever its record type is non-null.
                            if (data.results.getOrNull(index - 1)?.recordType != result.recordType) {
                                items.add(ListItemMapper.toTitleAndColor(result.recordType, textProvider))
                            }
                        }
                        // Clarifications and any record type not listed map to the RULE item type.
                        val type = when (result.recordType) {
                            SearchResult.RecordType.RULES_OF_GOLF -> ResultItem.SearchResultItem.ItemType.RULE
                            SearchResult.RecordType.DEFINITIONS -> ResultItem.SearchResultItem.ItemType.DEFINITION
                            SearchResult.RecordType.CLARIFICATIONS -> ResultItem.SearchResultItem.ItemType.RULE
                            SearchResult.RecordType.PLAYERS_RULE_FINDER -> ResultItem.SearchResultItem.ItemType.PLAYERS_RULE_FINDER
                            else -> ResultItem.SearchResultItem.ItemType.RULE
                        }
                        // The metadata position is index + 1 within this page, not within the
                        // whole merged list.
                        items += ResultItem.SearchResultItem(
                            result.codeName,
                            type,
                            result.title,
                            result.permanentId,
                            result.content,
                            result.completeRuleNumber,
                            ResultItem.SearchResultItem.Metadata(index + 1, result.permanentId, result.uri, result.uriHash)
                        )
                    }
                    // The page is appended when the mode is not 1 and results are already shown.
                    // Otherwise, including a later mode with no shown list, the page replaces the
                    // state as a new search. In that new-search case, data.filters is used only
                    // when no result list was shown and it is non-null; otherwise rules is kept.
                    val newState =
                        if (mode != 1 && currentResults != null) {
                            // Paginate
                            val currentItems = currentResults.items.toMutableList()
                            // Drops the loading spacer added for this page before the new items
                            // are appended.
                            if (currentItems.lastOrNull() is ResultItem.SpacerItem) {
                                currentItems.removeLast()
                            }
                            val newItems = currentItems.plus(items)
                            // More pages remain while the merged list holds fewer results than the
                            // reported total; header items are not counted, so e.g. 18 results
                            // against 20 still asks for more.
                            currentResults.copy(
                                items = newItems,
                                currentPage = mode,
                                numberOfResults = data.numberOfResults,
                                isNextPage = newItems.count { it is ResultItem.SearchResultItem } < data.numberOfResults,
                                filters = rules,
                                searchUid = data.searchUid,
                                responseTime = data.responseTime
                            )
                        } else {
                            // New Search
                            SearchState.SearchResults(items,
                                data.keyword,
                                mode,
                                data.numberOfResults,
                                items.count { it is ResultItem.SearchResultItem } < data.numberOfResults,
                                (if (currentResults != null) null else data.filters) ?: rules,
                                data.searchUid,
                                data.responseTime)
                        }
                    viewModel.mutableState.value = newState
                    viewModel.mutableActionResult.value = Result2.Success(Unit)
                    // Follow-up action for the launch mode
                    val actionId = if (launchMode == 0) null else launchMode
                    // Follow-up actions run in their own coroutines in viewModelScope, so emit
                    // returns without waiting for them. A launchMode of 0, or any value outside 1
                    // to 5, starts nothing, and only action 5 also receives the filter strings.
                    when (actionId) {
                        1 -> viewModel.viewModelScope.launch {
                            viewModel.itemListLambda(newState)
                        }
                        2 -> viewModel.viewModelScope.launch {
                            viewModel.refreshLambda(newState)
                        }
                        3 -> viewModel.viewModelScope.launch {
                            viewModel.updateLambda(newState)
                        }
                        4 -> viewModel.viewModelScope.launch {
                            viewModel.deleteLambda(newState)
                        }
                        5 -> viewModel.viewModelScope.launch {
                            viewModel.batchLambda(filters, newState)
                        }
                        else -> {
                            // No follow-up action
                        }
                    }
                }
            }
        }
    }
}
