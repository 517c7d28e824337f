/*
 * Declares a course stream keyed by course id, with a matching refresh call for the same id.
 */
package ca.renbedor.app.repository

import ca.renbedor.app.model.Course
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface CourseRepository {
    fun course(courseId: Int): Publisher<DataState<Course, Throwable>>
    fun refreshCourse(courseId: Int)
}
