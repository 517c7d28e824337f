/*
 * Builds home feed promotion tiles for the logged user's favorite courses that currently have a
 * promotion post. activePromotionTiles reacts to user changes, then to course post updates, then
 * to favorite list updates, and joins favorites to posts by facilityId.
 * refreshActivePromotionTiles asks both repositories to reload for the logged user. A user state
 * other than User.Value always produces an empty list.
 */
package ca.renbedor.app.usecase.homefeed.coursepromo

import ca.renbedor.app.extensions.data
import ca.renbedor.app.helper.formatter.safeCityAndRegion
import ca.renbedor.app.helper.placeholder.coursePlaceholderFromId
import ca.renbedor.app.helper.placeholder.vmdCoursePlaceholderFromId
import ca.renbedor.app.model.CourseList
import ca.renbedor.app.model.CoursePostSubsetBanner
import ca.renbedor.app.model.User
import ca.renbedor.app.repository.CourseFavoritesRepository
import ca.renbedor.app.repository.CoursePostRepository
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.usecase.homefeed.HomeFeedTileViewData
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher

class HomeCoursePromotionTileUseCaseImpl(
    private val courseFavoritesRepository: CourseFavoritesRepository,
    private val coursePostRepository: CoursePostRepository,
    private val tokenRepository: TokenRepository
) : HomeCoursePromotionTileUseCase {

    override fun activePromotionTiles(): Publisher<List<HomeFeedTileViewData.CoursePromoTileViewData>> {
        return tokenRepository
            .loggedUser
            .distinctUntilChanged()
            .switchMap { loggedUser ->
                if (loggedUser is User.Value) {
                    coursePostRepository
                        .posts()
                        .switchMap { coursePostsDataState ->
                            coursePostsDataState.data()?.takeIf { it.isNotEmpty() }?.let { coursePosts ->
                                courseFavoritesRepository
                                    .favoritesCourseList(
                                        loggedUser.networkId,
                                        loggedUser.renbeDorCardId
                                    )
                                    .map { courseListDataState ->
                                        // Only favorite courses that have a matching promotion post
                                        courseListDataState.data()?.filter { course ->
                                            coursePosts.any { cp -> cp.facilityId == course.facilityId }
                                        }?.buildViewData(coursePosts) ?: listOf()
                                    }
                            } ?: just(listOf())
                        }
                } else {
                    just(listOf())
                }
            }
            .startWith(emptyList())
            .distinctUntilChanged()
    }

    override fun refreshActivePromotionTiles() {
        // The refresh only runs for a logged User.Value. Both reloads start back to back, and
        // nothing waits on their results.
        Promise.from(tokenRepository.loggedUser)
            .onSuccess { loggedUser ->
                if (loggedUser is User.Value) {
                    coursePostRepository.refreshPosts()
                    courseFavoritesRepository.refreshFavoritesCourseList(loggedUser.networkId, loggedUser.renbeDorCardId)
                }
            }
    }

    /**
     * Pairs each course with the first post that shares its facilityId and drops courses with no
     * such post. With favorites at facilities A, B and C and posts for B and D, only B yields a
     * tile, using B's bannerText. If two posts share a facility, the earlier one in the list wins.
     */
    private fun List<CourseList>.buildViewData(posts: List<CoursePostSubsetBanner>) =
        this.mapNotNull { course ->
            val coursePost = posts.firstOrNull { it.facilityId == course.facilityId }
            coursePost?.let {
                HomeFeedTileViewData.CoursePromoTileViewData(
                    course.facilityId,
                    course.id,
                    it.bannerText,
                    course.imagePath,
                    coursePlaceholderFromId(course.id),
                    vmdCoursePlaceholderFromId(course.id),
                    course.logoPath,
                    course.name,
                    safeCityAndRegion(course.city, course.region)
                )
            }
        }
}
