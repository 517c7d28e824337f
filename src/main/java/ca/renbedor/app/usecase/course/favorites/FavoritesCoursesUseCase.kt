/*
 * Reads and changes a user's favourite courses, and lists the favourite facilities as view data.
 * Reads are streams and writes are promises.
 */
package ca.renbedor.app.usecase.course.favorites

import ca.renbedor.app.usecase.facility.FacilityListViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

interface FavoritesCoursesUseCase {
    fun isFavoriteCourses(courseIds: List<Int>): Publisher<List<Boolean>>
    fun isFavoriteCourse(courseId: Int): Publisher<Boolean>
    /**
     * Takes course ids but answers for the facility: true when any of them is a favourite.
     */
    fun isFavoriteFacility(courseIds: List<Int>): Publisher<Boolean>
    fun favoritesFacilities(): Publisher<DataState<List<FacilityListViewData>, Throwable>>
    fun addCourseInFavorite(courseId: Int): Promise<Unit>
    fun removeCourseFromFavorite(courseId: Int): Promise<Unit>
}
