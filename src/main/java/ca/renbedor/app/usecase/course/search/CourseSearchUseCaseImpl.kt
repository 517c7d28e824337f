/*
 * Runs a keyword course search around the current location. The location stream is switched into a
 * repository query, and each returned course is turned into view data built against that same
 * location.
 */
package ca.renbedor.app.usecase.course.search

import ca.renbedor.app.common.Const
import ca.renbedor.app.extensions.mapDataStateData
import ca.renbedor.app.repository.CourseListRepository
import ca.renbedor.app.service.location.LocationService
import ca.renbedor.app.service.location.LocationServiceCommon
import ca.renbedor.app.usecase.course.CourseListViewData
import ca.renbedor.app.usecase.course.toViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.switchMapDataState
import org.reactivestreams.Publisher

class CourseSearchUseCaseImpl(
    private val locationService: LocationServiceCommon,
    private val courseListRepository: CourseListRepository
) : CourseSearchUseCase {
    override fun search(keywords: String): Publisher<DataState<List<CourseListViewData>, Throwable>> {
        // Const.TORONTO_LOCATION is passed as the fallback location. The location from each state
        // is used both for the query and for toViewData, so the view data is built from the same
        // point the search used.
        return locationService
            .fetchCurrentLocation(fallback = Const.TORONTO_LOCATION)
            .switchMapDataState { location ->
                courseListRepository
                    .courseList(keywords, location)
                    .mapDataStateData { courseList ->
                        courseList.map { it.toViewData(location, locationService as LocationService, null) }
                    }
            }
    }
}
