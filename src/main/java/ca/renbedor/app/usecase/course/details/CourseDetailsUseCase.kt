/*
 * Exposes one course's details as a stream of data states carrying view data or an error.
 */
package ca.renbedor.app.usecase.course.details

import ca.renbedor.app.usecase.course.CourseViewData
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface CourseDetailsUseCase {
    fun courseDetails(courseId: Int): Publisher<DataState<CourseViewData, Throwable>>
}
