/*
 * Builds the home feed from a pageable data source and adds the image of each score post's course
 * from the course repository. Each feed emission is rebuilt into a list of per-post streams that
 * are combined back into one feed. Paging and refreshing are delegated straight to the data
 * source.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.datasource.homefeed.PageableHomeFeedDataSource
import ca.renbedor.app.extensions.data
import ca.renbedor.app.extensions.safeCombineList
import ca.renbedor.app.model.HomeFeedData
import ca.renbedor.app.model.HomeFeedItem
import ca.renbedor.app.repository.CourseRepository
import ca.renbedor.app.repository.HomeFeedRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapToDataState
import com.dralanor.trikot.streams.reactive.asPublisher
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.reactivestreams.Publisher

class HomeFeedRepositoryImpl(
    private val dataSource: PageableHomeFeedDataSource,
    private val courseRepository: CourseRepository
): HomeFeedRepository {
    override fun homeFeedData(): Publisher<DataState<HomeFeedData, Throwable>> {
        // switchMap drops the enrichment streams of the previous feed emission whenever the data
        // source emits again, such as after loadMore.
        return dataSource.read().switchMap { homeFeedData ->
            homeFeedData.data()?.let { data ->
                data.posts.map { post ->
                    when (post) {
                        is HomeFeedItem.Score -> {
                            // Score posts with a course id are combined with that course's stream.
                            // A post on course 12 has a null courseImageUrl until course 12's
                            // state has data, then re-emits with the image path; other posts pass
                            // through unchanged.
                            post.data.courseId?.let { courseId ->
                                safeCombine(
                                    post.asPublisher(),
                                    courseRepository.course(courseId.toInt())
                                ).map { (postScore, imagePath) ->
                                    postScore.copy(
                                        data = postScore.data.copy(
                                            courseImageUrl = imagePath.data()?.imagePath
                                        )
                                    )
                                }
                            } ?: post.asPublisher()
                        }
                        else -> post.asPublisher()
                    }
                }
                    .safeCombineList()
                    .switchMap {
                        // Replaces only the posts of the original feed data with the enriched
                        // list, keeping its other fields.
                        data.copy(posts = it).asPublisher()
                    }.mapToDataState(data)
            } ?: just(homeFeedData)
        }.distinctUntilChanged()
    }

    override fun refreshHomeFeedData() {
        dataSource.refresh()
    }

    override fun loadMore() {
        dataSource.fetchNextPage()
    }
}
