/*
 * Builds the news filter list for the current language and emits it once. The language read from
 * the status store scopes both the tag lookup and the article lookup. Each known filter type is
 * counted by matching article main tags against that type's tag names. A type is marked selected
 * when the filters passed in contain it.
 */
package app.usecase

import app.model.NewsFilter
import app.model.NewsFilter.NewsFilterType
import app.repository.ItemDao
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CategoryListUseCase @Inject constructor(
    private val repository: ItemDao,
    private val languageRepository: StatusDao,
    coroutineDispatcher: CoroutineDispatcher
) : FlowUseCase2<List<NewsFilter>, List<NewsFilter>>(coroutineDispatcher) {

    override fun createFlow(parameters: List<NewsFilter>): Flow<List<NewsFilter>> = flow {
        val lang = languageRepository.getStatusText()
        val tags = repository.findItems(lang)
        val articles = repository.findItemsFor(lang)
        val known = listOf(
            NewsFilterType.RULES_OF_GOLF,
            NewsFilterType.NEWS_ARTICLE,
            NewsFilterType.RULES_AMATEUR,
            NewsFilterType.RULES_EDUCATION
        )
        val selectedNewsFilterTypes = parameters.map { item -> item.type }
        val filters = known.map { type ->
            val matchers = type.matchingFilters.map { item -> item.tagName }
            // A type with no matching tag gets an empty title, and when several tag names match,
            // the first tag found supplies the title.
            val tag = tags.firstOrNull { it.codeName in matchers }
            val title = tag?.title ?: ""
            val count = articles.count { it.mainTag in matchers }
            NewsFilter(selectedNewsFilterTypes.contains(type), count, type, title)
        }.toMutableList()
        // ARTICLES and VIDEOS split the remaining items by whether videoId is empty; for example,
        // 10 items with 2 clarifications and 3 videos give 5 and 3.
        val itemsWithoutAdditionalClarifications = articles.filter { item->item.mainTag!="additional_clarifications_tag" }
        filters.add(NewsFilter(selectedNewsFilterTypes.contains(NewsFilterType.ARTICLES), itemsWithoutAdditionalClarifications.count { item->item.videoId.isEmpty() }, NewsFilterType.ARTICLES))
        filters.add(NewsFilter(selectedNewsFilterTypes.contains(NewsFilterType.VIDEOS), itemsWithoutAdditionalClarifications.count { item->item.videoId.isNotEmpty() }, NewsFilterType.VIDEOS))
        emit(filters)
    }
}
