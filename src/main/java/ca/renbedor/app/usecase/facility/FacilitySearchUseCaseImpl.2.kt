package ca.renbedor.app.usecase.facility

import ca.renbedor.app.helper.location.buildLocation
import ca.renbedor.app.helper.placeholder.smallCoursePlaceholderFromId
import ca.renbedor.app.model.CoursePostSubsetBanner
import ca.renbedor.app.model.Facility
import ca.renbedor.app.service.location.Location
import ca.renbedor.app.service.location.LocationService

import io.ktor.http.encodeURLPath

/**
 * Returns null when buildLocation yields no coordinates, so facilities without a usable position
 * drop out of map results. A missing validRatings counts as not affiliated. cityAndRegion gives
 * "City, Region", just "City", or ", Region" when city is null. Only the first post matching this
 * facilityId supplies the banner.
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
