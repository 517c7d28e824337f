/*
 * Builds the filtered news results for the current status text. Pinned items with the featured
 * secondary tag and clarification items come from every item in that language. The main list uses
 * the filter-matched items minus clarifications. Each group is sorted date-descending, then
 * emitted once with only the selected filters.
 */
package app.usecase

import app.model.FilterNewsResults
import app.model.NewsFilter
import app.model.NewsResults
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<FilterNewsResults>.emitRulesList(
    owner: ListFlowUseCase,
    filters: List<NewsFilter>
) {
    val lang = owner.languageRepository.getStatusText()
    val announcements = owner.repository.findItemsFor(lang)
    var pinned = announcements.filter { it.secondaryTags.contains("featured_rules_tag") }.sortedWith(FeaturedOrderComparator())
    var warnings = announcements.filter { it.mainTag == "additional_clarifications_tag" }.sortedWith(ClarificationOrderComparator())
    var announcementsNoWarnings = owner.repository.findItemsByIds(filters, lang)
        .filter { it.mainTag != "additional_clarifications_tag" }.sortedWith(GeneralOrderComparator())
    var selectedFilters = filters.filter { it.isSelected }
    emit(FilterNewsResults(selectedFilters, NewsResults(announcementsNoWarnings, pinned, warnings)))
}
