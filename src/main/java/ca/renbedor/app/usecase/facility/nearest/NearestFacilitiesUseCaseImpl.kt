/*
 * Builds the list of nearby facilities each time the app comes to the foreground. The chain waits
 * on the location permission check, then takes the current location or a fixed fallback. It
 * combines the facility list with course posts and turns each facility into list data sorted by
 * distance. Each switchMap drops its previous inner chain when a new value arrives, so only the
 * newest location and lists feed the output.
 */
package ca.renbedor.app.usecase.facility.nearest

import ca.renbedor.app.common.Const
import ca.renbedor.app.extensions.data
import ca.renbedor.app.extensions.mapDataStateData
import ca.renbedor.app.repository.CoursePostRepository
import ca.renbedor.app.repository.FacilityListRepository
import ca.renbedor.app.service.location.Location
import ca.renbedor.app.service.location.LocationService
import ca.renbedor.app.usecase.facility.FacilityListViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import org.reactivestreams.Publisher

class NearestFacilitiesUseCaseImpl(
    private val locationService: LocationService,
    private val facilityListRepository: FacilityListRepository,
    private val coursePostRepository: CoursePostRepository,
    private val applicationStatePublisher: Publisher<ApplicationState>
) : NearestFacilitiesUseCase {

    /**
     * Non-foreground states are filtered out, so they restart nothing; each new foreground value
     * restarts the whole chain.
     */
    override fun facilitiesPublisher(): Publisher<DataState<List<FacilityListViewData>, Throwable>> =
        applicationStatePublisher.filter { it == ApplicationState.FOREGROUND }.switchMap {
            // Every emission of the permission check, whatever its value, starts a fresh location
            // fetch.
            locationService.locationIsAllowed().switchMap { _ ->
                locationService
                    .fetchCurrentLocation()
                    .map {
                        // Fall back to a default location when none is available
                        when (it) {
                            is Location.Value -> it
                            is Location.NoValue -> Const.TORONTO_LOCATION
                        }
                    }
                    .switchMap { location ->
                        facilityListRepository
                            .facilityListInCanada()
                            .safeCombine(coursePostRepository.posts())
                            .map { typedValue ->
                                typedValue.first.mapDataStateData {
                                    // Facilities without a usable coordinate are dropped, and the
                                    // rest are sorted nearest first and cut to 20; for example, 30
                                    // facilities with 2 lacking coordinates leave 28, of which the
                                    // 20 closest are kept.
                                    it
                                        .mapNotNull { facility ->
                                            facility.toViewData(
                                                currentLocation = location,
                                                locationService = locationService,
                                                posts = typedValue.second.data()
                                            )
                                        }
                                        .sortedBy { it.distanceInMeters }
                                        .take(20)
                                }
                            }
                    }
                    .onErrorReturn { DataState.Error(it) }
            }
        }
}
