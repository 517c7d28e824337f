/*
 * Declares reads of favorite courses as Publishers that can emit repeatedly, and changes to
 * favorites as Promise<Unit> values that settle once. The list stream wraps its result in a
 * DataState with a Throwable error, while the favorite checks emit plain Booleans. The plural
 * check takes a list of course ids and emits a list of Booleans.
 */
package ca.renbedor.app.repository

import ca.renbedor.app.model.CourseList
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

/**
 * Every method takes both networkId and renbeDorCardId alongside any course ids.
 */
interface CourseFavoritesRepository {
    fun favoritesCourseList(networkId: Int, renbeDorCardId: String): Publisher<DataState<List<CourseList>, Throwable>>
    /**
     * Takes the same network and card keys as favoritesCourseList.
     */
    fun refreshFavoritesCourseList(networkId: Int, renbeDorCardId: String)
    fun isCourseFavorite(courseId: Int, networkId: Int, renbeDorCardId: String): Publisher<Boolean>
    /**
     * Emits a List<Boolean> for the given List<Int> of course ids.
     */
    fun isCoursesFavorite(courseIds: List<Int>, networkId: Int, renbeDorCardId: String): Publisher<List<Boolean>>
    fun addCourseToFavorite(courseId: Int, networkId: Int, renbeDorCardId: String): Promise<Unit>
    fun removeCourseFromFavorite(courseId: Int, networkId: Int, renbeDorCardId: String): Promise<Unit>
}
