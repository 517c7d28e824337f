/*
 * Loads the news items for the language repository's status text and splits them into featured,
 * clarification and other lists. Each list is sorted newest first, and all three are emitted
 * together in one NewsResults.
 */
package app.usecase

import app.model.NewsItem
import app.model.NewsResults
import kotlinx.coroutines.flow.FlowCollector

class RulesFetchFlow (
    private val store: LoadLanguagesUseCase,
) {
    /**
     * Passing o2 before o1 reverses the natural date order, so newer dates come first.
     * compareValues ranks null below non-null, so after the swap, items with a null date sort
     * last.
     */
    class FeaturedRulesComparator: Comparator<NewsItem> {
        override fun compare(o1: NewsItem?, o2: NewsItem?): Int {
            return compareValues(o2?.date, o1?.date)
        }

    }

    class ClarificationsComparator: Comparator<NewsItem> {
        override fun compare(o1: NewsItem?, o2: NewsItem?): Int {
            return compareValues(o2?.date, o1?.date)
        }

    }

    class OtherRulesComparator: Comparator<NewsItem> {
        override fun compare(o1: NewsItem?, o2: NewsItem?): Int {
            return compareValues(o2?.date, o1?.date)
        }

    }

    suspend fun collect(collector: FlowCollector<NewsResults>) {
        val newsItems = store.repository.findItemsFor(store.languageRepository.getStatusText());
        // An item can appear both here and in one of the other lists, since featured is chosen by
        // secondary tag and the others by main tag.
        val featuredRules = newsItems
            .filter { it.secondaryTags.contains("featured_rules_tag") }
            .sortedWith(FeaturedRulesComparator())

        val clarifications = newsItems
            .filter { it.mainTag == "additional_clarifications_tag" }
            .sortedWith(ClarificationsComparator())

        // Takes everything not tagged as a clarification, so this list and clarifications together
        // hold every item exactly once.
        val rules = newsItems
            .filter { it.mainTag != "additional_clarifications_tag" }
            .sortedWith(OtherRulesComparator());

        collector.emit(
            NewsResults(
                filteredNews = rules,
                featuredNews = featuredRules,
                clarificationNews = clarifications
            )
        )
    }
}
