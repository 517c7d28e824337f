/*
 * Fetches article content by id, parses it into news items and tags, and keeps both in separate
 * item caches that it then filters. findItemsFor fills both caches from one fetch. findItems and
 * findItemsByIds read the caches directly, so they reflect the last load. findItem loads a single
 * item by codename on a cache miss.
 */
package app.definitions.data

import app.cache.ItemCache
import app.model.AnnotationContent
import app.model.NewsFilter
import app.model.NewsItem
import app.network.ArticleContentRepository
import app.repository.ItemDao
import app.rules.toParsedDetails
import javax.inject.Inject

class NewsRepository @Inject constructor(
    private val restClient: ArticleContentRepository,
    private val newsCache: ItemCache<NewsItem>,
    private val tagsCache: ItemCache<AnnotationContent.Tag>
) : ItemDao {

    override suspend fun findItem(codename: String, contentId: String): NewsItem? =
        newsCache.getOrLoad(codename) {
            // On a miss, the whole article is fetched and parsed, and the first news item with the
            // same codename is returned, or null if none matches.
            restClient.fetchArticleContent(contentId).toParsedDetails().run {
                news.firstOrNull { it.codename == codename }
            }
        }

    override suspend fun findItemsFor(id: String): List<NewsItem> = newsCache.getAllOrLoad {
        val parsed = restClient.fetchArticleContent(id).toParsedDetails()

        // write to news cache
        newsCache.clear()
        // Clearing before refilling drops items missing from the new fetch.
        parsed.news.forEach { newsCache.put(it.id, it) }

        // write to tags cache
        tagsCache.clear()
        parsed.newDetails.filterIsInstance<AnnotationContent.Tag>().forEach { tagsCache.put(it.id, it) }

        parsed.news
    }

    override suspend fun findItems(id: String) = tagsCache.getItems()

    override suspend fun findItemsByIds(filters: List<NewsFilter>, id: String): List<NewsItem> {
        // Each filter expands to its type's tag names, and an empty list turns off tag filtering
        // below.
        val realFilters = filters.flatMap { it.type.matchingFilters.map { value -> value.tagName } }
        val filterTypes = filters.map { it.type }

        return newsCache
            .getItems()
            .run {
                // Selecting both VIDEOS and ARTICLES keeps both kinds of item.
                if (NewsFilter.NewsFilterType.VIDEOS in filterTypes &&
                    NewsFilter.NewsFilterType.ARTICLES !in filterTypes) filter { it.videoId.isNotEmpty() } else this
            }
            .run {
                // For example, ARTICLES alone keeps only items whose videoId is empty.
                if (NewsFilter.NewsFilterType.ARTICLES in filterTypes &&
                    NewsFilter.NewsFilterType.VIDEOS !in filterTypes) filter { it.videoId.isEmpty() } else this
            }
            .filter { realFilters.isEmpty() || it.mainTag in realFilters }
    }
}
