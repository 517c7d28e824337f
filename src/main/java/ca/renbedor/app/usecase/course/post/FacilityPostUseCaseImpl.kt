/*
 * Turns the repository's posts for a facility into view data, keeping only posts whose date window
 * contains the current time.
 */
package ca.renbedor.app.usecase.course.post

import ca.renbedor.app.extensions.mapDataStateData
import ca.renbedor.app.repository.CoursePostRepository

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.date.Date

import org.reactivestreams.Publisher

class FacilityPostUseCaseImpl(private val coursePostRepository: CoursePostRepository) :
    FacilityPostUseCase {
    override fun posts(facilityId: Int): Publisher<DataState<List<CoursePostViewData>, Throwable>> =
        coursePostRepository.posts(facilityId).mapDataStateData {
            // Read once per data list, so every post in that list is compared against the same
            // instant.
            val now = Date.now
            it.filter { coursePost ->
                val startDate = coursePost.startDate
                val endDate = coursePost.endDate
                // Both bounds are inclusive, and a post missing either date is dropped.
                if (startDate != null && endDate != null) {
                    now >= startDate && endDate >= now
                } else {
                    false
                }
            }.map { coursePost -> coursePost.toViewData() }
        }
}
