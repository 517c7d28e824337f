/*
 * Turns foreground transitions, location permission and the current location into an optional tile
 * for the closest nearby course facility. Each change into the foreground restarts the location
 * chain. A missing or failed location yields an empty Optional, while a known location is passed
 * to the course-list repository and reduced by findNearestCourse. refreshNearestCourse emits
 * nothing; it only asks the repository to refresh for the current location.
 */
package ca.renbedor.app.usecase.homefeed.nearestcourse

import ca.renbedor.app.extensions.data
import ca.renbedor.app.helper.placeholder.coursePlaceholderFromId
import ca.renbedor.app.helper.placeholder.vmdCoursePlaceholderFromId
import ca.renbedor.app.model.CourseList
import ca.renbedor.app.repository.CourseListRepository
import ca.renbedor.app.service.location.Location
import ca.renbedor.app.service.location.LocationService
import ca.renbedor.app.stream.Optional
import ca.renbedor.app.usecase.course.distanceInMeters
import ca.renbedor.app.usecase.homefeed.HomeFeedTileViewData.NearestCourseTileViewData

import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState

import org.reactivestreams.Publisher

class HomeNearestCourseTileUseCaseImpl(
    private val locationService: LocationService,
    private val courseListRepository: CourseListRepository,
    private val applicationStatePublisher: Publisher<ApplicationState>
) : HomeNearestCourseTileUseCase {

    companion object {
        /**
         * Both the nearest course and each grouped course must be strictly under this many meters
         * away.
         */
        private const val DISTANCE_TO_BE_NEAR_A_COURSE_IN_METERS = 2000
    }

    override fun nearestCourse(isRefresh: Boolean): Publisher<Optional<NearestCourseTileViewData>> {
        // distinctUntilChanged lets only a change into FOREGROUND restart the chain, and switchMap
        // drops earlier location work on each restart.
        val data = applicationStatePublisher
            .distinctUntilChanged()
            .filter { it == ApplicationState.FOREGROUND }
            .switchMap {
                // A failed fetch becomes NoValue. Because of startWith(NoValue), each restart
                // emits an empty Optional before a real location arrives.
                locationService.locationIsAllowed().switchMap { locationIsAllowed ->
                    locationService.fetchCurrentLocation()
                        .onErrorReturn { Promise.resolve(Location.NoValue) }
                        .startWith(Location.NoValue)
                        .switchMap { location ->
                            when (location) {
                                is Location.Value -> courseListRepository.courseList(
                                    null,
                                    location
                                ).map {
                                    Optional(findNearestCourse(it.data(), location))
                                }
                                is Location.NoValue -> just(Optional(null as NearestCourseTileViewData?))
                            }
                        }
                }
            }

        // Without isRefresh the stream emits an empty Optional at once, before any app state
        // arrives. Both branches drop repeated equal tiles.
        return if (isRefresh) {
            data.distinctUntilChanged()
        } else {
            data.startWith(Optional<NearestCourseTileViewData>(null)).distinctUntilChanged()
        }
    }

    override fun refreshNearestCourse() {
        // Refreshes only when permission is granted and a Value location arrives; a failed fetch
        // just skips onSuccess.
        Promise.from(
            locationService.locationIsAllowed()
                .safeCombine(locationService.fetchCurrentLocation())
        )
            .onSuccess { (locationAllowed, location) ->
                if (locationAllowed && location is Location.Value) {
                    courseListRepository.refreshCourseList(null, location)
                }
            }
    }

    private fun findNearestCourse(
        coursesList: List<CourseList>?,
        currentLocation: Location.Value
    ): NearestCourseTileViewData? {
        // A null or empty list gives no nearest course, so the method returns null.
        val nearestCourse: CourseList? = coursesList?.minByOrNull { course ->
                distanceInMetersOrBig(course, currentLocation, locationService)
            }
        if (nearestCourse != null && distanceInMetersOrBig(nearestCourse, currentLocation, locationService) < DISTANCE_TO_BE_NEAR_A_COURSE_IN_METERS) {
            // Keeps affiliated courses of the nearest course's facility that are within range, so
            // an unaffiliated nearest course is left out. Example: a nearest course at 800 m that
            // is unaffiliated and a sibling at 900 m that is affiliated give a one-course group.
            val coursesNearNearestCourse = coursesList?.filter { courseList ->
                courseList.facilityId == nearestCourse.facilityId &&
                        courseList.isRenbeDorAffiliated &&
                        distanceInMetersOrBig(courseList, currentLocation, locationService) < DISTANCE_TO_BE_NEAR_A_COURSE_IN_METERS
            } ?: listOf()
            // Tile fields come from the first grouped course. The title is that course's name when
            // the group has one course, otherwise the facility name, or empty text if that is
            // null. Every grouped course is listed as an id-name pair.
            return if (coursesNearNearestCourse.isNotEmpty()) {
                NearestCourseTileViewData(
                    coursesNearNearestCourse[0].imagePath,
                    coursePlaceholderFromId(coursesNearNearestCourse[0].id),
                    vmdCoursePlaceholderFromId(coursesNearNearestCourse[0].id),
                    coursesNearNearestCourse[0].logoPath,
                    coursesNearNearestCourse[0].city,
                    coursesNearNearestCourse[0].region,
                    if (coursesNearNearestCourse.size == 1) coursesNearNearestCourse[0].name else coursesNearNearestCourse[0].facilityName ?: "",
                    coursesNearNearestCourse.map { it.id to it.name }
                )
            } else null
        } else {
            return null
        }
    }

    // Courses with an unknown distance are treated as very far away
    private fun distanceInMetersOrBig(
        courseList: CourseList,
        currentLocation: Location,
        locationService: LocationService
    ): Double {
        // 1,000,000 m is far above the 2000 m threshold, so such a course never counts as near.
        return courseList.distanceInMeters(currentLocation, locationService)?.toDouble() ?: 1000000.0
    }
}
