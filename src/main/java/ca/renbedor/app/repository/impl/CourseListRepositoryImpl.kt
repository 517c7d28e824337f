/*
 * Serves course search results from a cached data source keyed by keywords and location, and
 * builds refresh requests for that same entry.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.datasource.courselist.CourseListDataSource
import ca.renbedor.app.datasource.courselist.CourseListDataSourceRequest
import ca.renbedor.app.extensions.mapDataStateData
import ca.renbedor.app.model.CourseList
import ca.renbedor.app.repository.CourseListRepository
import ca.renbedor.app.service.location.Location
import com.dralanor.trikot.datasources.DataSourceRequest.Type
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

internal class CourseListRepositoryImpl(private val dataSource: CourseListDataSource) : CourseListRepository {
    override fun courseList(keywords: String?, location: Location.Value): Publisher<DataState<List<CourseList>, Throwable>> =
        readDataSource(keywords, location, Type.USE_CACHE)

    override fun refreshCourseList(keywords: String?, location: Location.Value) {
        readDataSource(keywords, location, Type.REFRESH_CACHE)
    }

    /**
     * Both public methods go through here, so generateCacheId gives the same id for reading and
     * for refreshing and only requestType differs. Each response is unwrapped to its inner course
     * list.
     */
    private fun readDataSource(keywords: String?, location: Location.Value, requestType: Type): Publisher<DataState<List<CourseList>, Throwable>>  =
        dataSource.read(
            CourseListDataSourceRequest(
                cacheableId = CourseListDataSourceRequest.generateCacheId(keywords, location),
                keywords = keywords,
                location = location,
                requestType = requestType
            )
        ).mapDataStateData { it.value.data }
}
