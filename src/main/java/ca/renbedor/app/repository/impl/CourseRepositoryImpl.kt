/*
 * Reads a single course from a cached data source and builds a refresh request for it.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.datasource.course.CourseDataSource
import ca.renbedor.app.datasource.course.CourseDataSourceRequest
import ca.renbedor.app.extensions.mapDataStateData
import ca.renbedor.app.model.Course
import ca.renbedor.app.repository.CourseRepository
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

internal class CourseRepositoryImpl(private val dataSource: CourseDataSource) : CourseRepository {

    /**
     * Reading and refreshing build the same id, so they target one cache entry; for example,
     * course 42 gives "course42". The read passes the whole response value on, not a nested data
     * field.
     */
    override fun course(courseId: Int): Publisher<DataState<Course, Throwable>> =
        dataSource.read(
            CourseDataSourceRequest(
                cacheableId = "course$courseId",
                courseId = courseId
            )
        ).mapDataStateData { it.value }

    override fun refreshCourse(courseId: Int) {
        dataSource.read(
            CourseDataSourceRequest(
                cacheableId = "course$courseId",
                courseId = courseId,
                requestType = DataSourceRequest.Type.REFRESH_CACHE
            )
        )
    }
}
