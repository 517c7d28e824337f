/*
 * Searches all facilities in Canada against a live filter stream and shapes them into map items.
 * getListInCanada uses the current location to combine facilities, course posts and the latest
 * filters. It then filters the facilities and drops any without coordinates.
 * getFacilityAndBusinessInCanada widens that result to MapItemsViewData and sorts it by distance.
 * It skips repeated states and delivers on the publisher dispatch queue.
 */
package ca.renbedor.app.usecase.facility

import ca.renbedor.app.common.Const
import ca.renbedor.app.extensions.data
import ca.renbedor.app.extensions.error
import ca.renbedor.app.extensions.mapDataStateData
import ca.renbedor.app.model.CoursePostSubsetBanner
import ca.renbedor.app.model.Facility
import ca.renbedor.app.model.FacilityFilters
import ca.renbedor.app.repository.CoursePostRepository
import ca.renbedor.app.repository.FacilityListRepository
import ca.renbedor.app.service.location.LocationServiceCommon
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.switchMapDataState
import com.dralanor.trikot.streams.StreamsConfiguration
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.reactivestreams.Publisher
import ca.renbedor.app.helper.location.buildLocation
import ca.renbedor.app.helper.placeholder.smallCoursePlaceholderFromId
import ca.renbedor.app.service.location.Location
import ca.renbedor.app.service.location.LocationService
import io.ktor.http.encodeURLPath

internal class FacilitySearchUseCaseImpl(
    private val locationService: LocationServiceCommon,
    private val facilityListRepository: FacilityListRepository,
    private val coursePostRepository: CoursePostRepository
) : FacilitySearchUseCase {

    /**
     * Posts serve two purposes: their facility ids feed filtering, and their text feeds banners.
     * Posts without data give the filter an empty id list and leave banners null.
     */
    override fun getListInCanada(filters: Publisher<FacilityFilters>) = locationService
        .fetchCurrentLocation(Const.TORONTO_LOCATION).switchMapDataState { currentLocation ->
            facilityListRepository.facilityListInCanada()
                .safeCombine(coursePostRepository.posts(), filters)
                .map { (facilitiesState, postsState, currentFilters) ->
                    val posts = postsState.data()

                    // mapNotNull removes facilities whose latitude and longitude don't build a
                    // location, so the list can be shorter than the filtered facilities.
                    facilitiesState
                        .mapDataStateData { facilities ->
                            applyFilters(posts.orEmpty(), facilities, currentFilters).mapNotNull { course ->
                                course.toFacilitySearchViewData(currentLocation, locationService, posts)
                            }
                        }
                }
        }

    /**
     * distinctUntilChanged drops a state equal to the one before, so repeated identical results do
     * not reach subscribers twice.
     */
    override fun getFacilityAndBusinessInCanada(filters: Publisher<FacilityFilters>) =
        getListInCanada(filters)
            .map {
                // Error is checked before pending, so an error state takes precedence. When no
                // error is carried, a bare Throwable is used.
                if (it.isError(false)) {
                    DataState.error<List<MapItemsViewData>, Throwable>(it.error() ?: Throwable(), null)
                } else if (it.isPending(false)) {
                    // Pending always emits an empty list, regardless of what the source state
                    // holds.
                    DataState.pending<List<MapItemsViewData>>(emptyList())
                } else {
                    // Sorting is ascending by getDistance. Items returning 900, 150 and 400 come
                    // out in the order 150, 400, 900.
                    DataState.data<List<MapItemsViewData>>(it.data().orEmpty().sortedBy { item ->
                        item.getDistance()
                    })
                }
            }.distinctUntilChanged().observeOn(StreamsConfiguration.publisherExecutionDispatchQueue)

    private fun applyFilters(
        posts: List<CoursePostSubsetBanner>,
        facilities: List<Facility>,
        filters: FacilityFilters
    ): List<Facility> {
        // Equality with emptyFilters skips filtering, so the default filters keep every facility.
        return if (filters != FacilityFilters.emptyFilters) {
            // The list of posted facility ids is built inside the lambda, once for each facility
            // passed to match.
            facilities.filter { facility -> facility.match(filters, posts.map { it.facilityId }) }
        } else {
            facilities
        }
    }
}

/**
 * Unlike the list conversion, this returns null when there is no location, so distance is always
 * computed. City Laval with region QC gives "Laval, QC", and a null region gives "Laval".
 */
fun Facility.toFacilitySearchViewData(
    currentLocation: Location.Value,
    locationService: LocationService,
    posts: List<CoursePostSubsetBanner>?,
) =
    buildLocation(latitude, longitude)?.let { coordinates ->
        MapItemsViewData.Facility(
            facilityId = facilityId,
            coordinate = coordinates,
            isAffiliated = validRatings ?: false,
            imageUrl = imagePath?.encodeURLPath(),
            placeholder = smallCoursePlaceholderFromId(facilityId),
            name = facilityName,
            cityAndRegion = "${city ?: ""}${region?.let { ", $it" } ?: ""}",
            distanceInMeters = locationService.distanceBetweenInMeters(currentLocation, coordinates),
            promotionBanner = posts?.find { it.facilityId == facilityId }?.let { post ->
                post.bannerText
            },
        )
    }
