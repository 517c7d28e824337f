/*
 * Builds the keyword facility list for the current location. It combines the repository's matching
 * facilities with course posts and converts each facility into view data with distance and banner.
 * When the location stream emits, switchMapDataState moves the inner pipeline to the new location.
 * safeCombine emits again whenever either the facility or the posts stream changes.
 */
package ca.renbedor.app.usecase.facility

import ca.renbedor.app.common.Const
import ca.renbedor.app.extensions.data
import ca.renbedor.app.extensions.mapDataStateData
import ca.renbedor.app.repository.CoursePostRepository
import ca.renbedor.app.repository.FacilityListRepository
import ca.renbedor.app.service.location.LocationServiceCommon

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.switchMapDataState
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine

import org.reactivestreams.Publisher

internal class FacilityListUseCaseImpl(
    private val locationService: LocationServiceCommon,
    private val facilityListRepository: FacilityListRepository,
    private val coursePostRepository: CoursePostRepository
) : FacilityListUseCase {

    override fun getList(keywords: String): Publisher<DataState<List<FacilityListViewData>, Throwable>> {
        // Only the facility state decides whether the result is pending or an error. Posts
        // contribute just their data, so posts without data leave every bannerText null rather
        // than failing the list.
        return locationService.fetchCurrentLocation(Const.TORONTO_LOCATION).switchMapDataState { currentLocation ->
            facilityListRepository.facilityList(keywords, currentLocation)
                .safeCombine(coursePostRepository.posts())
                .map { (facilityListState, postsState) ->
                    facilityListState
                        .mapDataStateData { courses ->
                            courses.map { course ->
                                course.toFacilityListViewData(currentLocation, locationService, postsState.data())
                            }
                        }
                }
        }
    }
}
