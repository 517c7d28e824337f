/*
 * Turns the single-page home-feed source into a paged feed for the card id held by the publisher.
 * The first page goes through homeFeedDataSource.read and surfaces DataState updates. Later pages
 * call internalRead directly and are folded into the accumulated data by mergePagesData. Both
 * paths take only the first emission of the card id publisher, and both fail with a "no member
 * card id" error when that Optional is empty. Paging stops once hasReachedTheEnd is set.
 */
package ca.renbedor.app.datasource.homefeed

import ca.renbedor.app.datasource.BasePageableDataSource
import ca.renbedor.app.helper.uuid.UUIDGenerator
import ca.renbedor.app.model.HomeFeedData
import ca.renbedor.app.model.HomeFeedItem
import ca.renbedor.app.stream.Optional
import ca.renbedor.app.vmd.util.stateDataError
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher

class PageableHomeFeedDataSource(
    private val homeFeedDataSource: HomeFeedDataSource,
    private val renbeDorCardIdPublisher: Publisher<Optional<String>>
) : BasePageableDataSource<HomeFeedData>() {

    override fun internalHasNextPage(currentData: HomeFeedData): Boolean {
        return currentData.hasNextPage()
    }

    override fun firstPagePublisher(): Publisher<DataState<HomeFeedData, Throwable>> {
        // first() takes only the current card id, so a later id change does not restart this
        // stream. mapData unwraps the ExpiringValue into plain HomeFeedData.
        return renbeDorCardIdPublisher.first().switchMap { renbeDorCardId ->
            renbeDorCardId.value?.let { id ->
                return@switchMap homeFeedDataSource.read(HomeFeedDataSourceRequest(id, 1)).mapData { it.value }
            }
            // Reached only when the Optional holds no id. The failure is emitted as an error
            // DataState rather than as a failing stream.
            return@switchMap just(stateDataError(Throwable("no member card id")))
        }
    }

    override fun refreshFirstPage() {
        // Subscribes through a Promise that settles on the first non-pending state, which triggers
        // one read of the first page. The outcome is not kept here.
        Promise.from(firstPagePublisher().filter { !it.isPending(true) })
    }

    override fun mergePagesData(oldData: HomeFeedData?, newData: HomeFeedData?): HomeFeedData? {
        // The end flag is sticky. It is set if the old data had already ended, if the new page
        // says it has ended, or if the new page came back with no posts.
        val hasReachedTheEnd = if (oldData != null && oldData.hasReachedTheEnd) {
            true
        } else if (newData != null && newData.hasReachedTheEnd) {
            true
        } else if (newData?.posts?.isEmpty() == true) {
            true
        } else {
            false
        }

        // Null old data means this is the first page, which is taken as is. Null new data leaves
        // the old data unchanged.
        return if (oldData == null) {
            newData
        } else newData?.let {
            HomeFeedData(
                oldData.memberCardId,
                newData.pageNumber,
                (oldData.posts + newData.posts)
                    .filterNot { it is HomeFeedItem.Unknown }
                    .distinctBy {
                        // Ads get a fresh random key, so they are never collapsed as duplicates.
                        // The Unknown branch only satisfies the exhaustive when, since Unknown
                        // items are filtered out just above.
                        when (it) {
                            is HomeFeedItem.Ad -> UUIDGenerator.generateUUID()
                            is HomeFeedItem.MyGolfYear -> it.id
                            is HomeFeedItem.OtherPost -> it.id
                            is HomeFeedItem.Score -> it.id
                            HomeFeedItem.Unknown -> UUIDGenerator.generateUUID()
                        }
                    },
                hasReachedTheEnd
            )
        } ?: oldData
    }

    /**
     * Requests page currentData.pageNumber + 1, for example page 3 after page 2.
     */
    override fun internalFetchNextPage(currentData: HomeFeedData): Promise<HomeFeedData> =
        if (currentData.hasReachedTheEnd) {
            // Fails at once without a network call when the feed is already marked as ended.
            Promise.reject(Throwable("No next page"))
        } else {
            Promise.from(
                renbeDorCardIdPublisher.first().switchMap { renbeDorCardId ->
                    renbeDorCardId.value?.let { id ->
                        return@switchMap homeFeedDataSource.internalRead(
                            HomeFeedDataSourceRequest(
                                id,
                                currentData.pageNumber
                                    .plus(1)
                            )
                        ).onSuccessReturn { Promise.resolve(it.value) }
                    }
                    // Reached only when the card id Optional is empty.
                    return@switchMap Promise.reject<HomeFeedData>(Throwable("no member card id"))
                }
            )
        }
}
