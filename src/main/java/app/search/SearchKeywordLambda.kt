/*
 * Runs the local search use case for a keyword and filter list, and turns each emitted result into
 * view-model state. SearchKeywordLambda starts the collection, and SearchKeywordCollector handles
 * every emission. The collector writes the status to viewModel.mutableActionResult and, on
 * success, writes a grouped item list to viewModel.mutableState as
 * SearchState.OfflineSearchResults. It reads viewModel.hasPendingSearch and the current state at
 * each emission, so its output depends on what other code has set there at that moment.
 */
package app.search

import app.model.Result2
import app.model.SearchFilter
import app.model.SearchResult.RecordType.*
import app.search.suggest.ResultItem
import app.search.suggest.SearchState
import app.usecase.RulesSearchUseCase
import com.garmelia.android.rulesofgolf.common.R
import kotlinx.coroutines.flow.FlowCollector

internal class SearchKeywordLambda(
    private val viewModel: SearchViewModel2,
    private val keyword: String,
    private val filters: List<SearchFilter>
) {

    /**
     * Suspends until the use-case flow completes; every value goes to one collector built with the
     * same keyword and filters.
     */
    suspend operator fun invoke() {
        viewModel.searchLocalDataUseCase.execute(RulesSearchUseCase.Parameters(keyword, filters))
            .collect(SearchKeywordCollector(viewModel, keyword, filters))
    }

    private class SearchKeywordCollector(
        private val viewModel: SearchViewModel2,
        private val keyword: String,
        private val filters: List<SearchFilter>
    ) : FlowCollector<Result2<RulesSearchUseCase.Result>> {
        override suspend fun emit(value: Result2<RulesSearchUseCase.Result>) {
            // Read once per emission; the offline banner is shown only when no search is pending.
            val isLoading = viewModel.hasPendingSearch
            when (value) {
                Result2.Idle -> {
                    viewModel.mutableActionResult.value = Result2.Idle
                }
                is Result2.Error -> {
                    viewModel.mutableActionResult.value = Result2.Error(value.error)
                }
                // Both loading variants are reported as Loading2.
                Result2.Loading, Result2.Loading2 -> {
                    viewModel.mutableActionResult.value = Result2.Loading2
                }
                is Result2.Success -> {
                    val data = value.data
                    val textProvider = viewModel.textProvider
                    // Null when the screen shows anything other than offline results, which forces
                    // a fresh state below.
                    val currentState = viewModel.mutableState.value as? SearchState.OfflineSearchResults
                    val items = arrayListOf<ResultItem>()

                    // Sections are appended in a fixed order: rules, definitions, clarifications,
                    // committee procedures, then rule finder items. Each non-empty section is
                    // preceded by a header, and empty ones are skipped; for example, 2 rules, no
                    // definitions and 1 clarification give header, rule, rule, header,
                    // clarification.
                    if (data.rulesOfGolf.isNotEmpty()) {
                        items += ResultItem.TagHeaderItem(
                            textProvider.getText("common_rules_short_title"),
                            R.color.yellow
                        )
                        items.addAll(data.rulesOfGolf.map { rule -> ListItemMapper.toItem(rule) })
                    }
                    if (data.definitions.isNotEmpty()) {
                        items += ResultItem.TagHeaderItem(
                            textProvider.getText("common_definitions_title"),
                            R.color.teal
                        )
                        // Definitions and rule finder items are built inline here rather than
                        // through ListItemMapper.
                        items.addAll(data.definitions.map { definition ->
                            ResultItem.SearchResultItem(
                                definition.codeName,
                                ResultItem.SearchResultItem.ItemType.DEFINITION,
                                definition.title,
                                definition.proposedStatement
                            )
                        })
                    }
                    if (data.clarifications.isNotEmpty()) {
                        items += ResultItem.TagHeaderItem(
                            textProvider.getText("common_clarifications_title"),
                            R.color.teal
                        )
                        items.addAll(data.clarifications.map { clarification -> ListItemMapper.toItem(clarification) })
                    }
                    if (data.committeeProcedures.isNotEmpty()) {
                        items += ResultItem.TagHeaderItem(
                            textProvider.getText("search_category_committee_procedures_title"),
                            R.color.teal
                        )
                        items.addAll(data.committeeProcedures.map { ListItemMapper.toItem(it) })
                    }
                    if (data.playersRuleFinderItems.isNotEmpty()) {
                        items += ResultItem.TagHeaderItem(
                            textProvider.getText("browse_visual_search_title"),
                            R.color.teal
                        )
                        items.addAll(data.playersRuleFinderItems.map { item ->
                            ResultItem.SearchResultItem(
                                item.codeName,
                                ResultItem.SearchResultItem.ItemType.PLAYERS_RULE_FINDER,
                                item.title,
                                item.text,
                                item.number
                            )
                        })
                    }
                    // Same keyword as the shown offline results: the existing state and its filter
                    // counts are kept, and only the items, banner flag and filter selection are
                    // replaced.
                    val offlineResults = if (currentState != null && currentState.keyword == keyword) {
                        // Filter selection is matched by position: the filter at the same index in
                        // the passed list supplies isSelected, and the existing value stays when
                        // that index is out of range. If the current filters are null, they stay
                        // null.
                        currentState.copy(
                            items = items,
                            showOfflineBanner = !isLoading,
                            filters = currentState.filters?.mapIndexed { index, filter ->
                                filter.copy(isSelected = filters.getOrNull(index)?.isSelected ?: filter.isSelected)
                            }
                        )
                    } else {
                        // New keyword or no offline state yet: each passed filter takes its count
                        // from the size of the matching result list.
                        SearchState.OfflineSearchResults(
                            keyword,
                            items,
                            data.numberOfResults,
                            filters.map { filter ->
                                when (filter.type) {
                                    RULES_OF_GOLF -> filter.copy(count = data.rulesOfGolf.size)
                                    DEFINITIONS -> filter.copy(count = data.definitions.size)
                                    // This result has no list for amateur status, so its count is
                                    // fixed at zero.
                                    RULES_OF_AMATEUR_STATUS -> filter.copy(count = 0)
                                    CLARIFICATIONS -> filter.copy(count = data.clarifications.size)
                                    COMMITTEE_PROCEDURES -> filter.copy(count = data.committeeProcedures.size)
                                    PLAYERS_RULE_FINDER -> filter.copy(count = data.playersRuleFinderItems.size)
                                }
                            },
                            !isLoading)
                    }
                    // The state is set before Success is published on mutableActionResult.
                    viewModel.mutableState.value = offlineResults
                    viewModel.mutableActionResult.value = Result2.Success(Unit)
                }
            }
        }
    }
}
