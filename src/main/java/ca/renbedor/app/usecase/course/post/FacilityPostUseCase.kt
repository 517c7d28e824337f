/*
 * Declares a stream of facility posts wrapped in DataState, with Throwable as the error type.
 */
package ca.renbedor.app.usecase.course.post

import com.dralanor.trikot.datasources.DataState

import org.reactivestreams.Publisher

interface FacilityPostUseCase {
    fun posts(facilityId: Int): Publisher<DataState<List<CoursePostViewData>, Throwable>>
}
