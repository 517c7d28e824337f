/*
 * Declares a course search keyed by optional keywords and a location value, with a refresh call
 * taking the same pair.
 */
package ca.renbedor.app.repository

import ca.renbedor.app.model.CourseList
import ca.renbedor.app.service.location.Location
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface CourseListRepository {
    /**
     * Keywords may be null, while the location value is required.
     */
    fun courseList(keywords: String?, location: Location.Value): Publisher<DataState<List<CourseList>, Throwable>>
    fun refreshCourseList(keywords: String?, location: Location.Value)
}
