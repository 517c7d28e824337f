/*
 * Converts a Facility into list view data and formats its city and region label. Distance and
 * coordinate are filled only when latitude and longitude build a location. The banner comes from
 * the first post with the same facility id, and both placeholders are derived from the id.
 */
package ca.renbedor.app.usecase.facility

import ca.renbedor.app.helper.location.buildLocation
import ca.renbedor.app.helper.placeholder.smallCoursePlaceholderFromId
import ca.renbedor.app.helper.placeholder.vmdSmallCoursePlaceholderFromId
import ca.renbedor.app.model.CoursePostSubsetBanner
import ca.renbedor.app.model.Facility
import ca.renbedor.app.service.location.Location
import ca.renbedor.app.service.location.LocationService

import io.ktor.http.encodeURLPath

fun Facility.toFacilityListViewData(
    currentLocation: Location.Value,
    locationService: LocationService,
    posts: List<CoursePostSubsetBanner>?
): FacilityListViewData {
    // buildLocation can return null; distance and coordinate then stay null instead of being
    // measured from a missing point.
    val location = buildLocation(latitude = latitude, longitude = longitude)
    // An unknown validRatings counts as not affiliated.
    return FacilityListViewData(
        facilityId = facilityId,
        name = facilityName,
        imageUrl = imagePath?.encodeURLPath(),
        distanceInMeters = location?.let { locationService.distanceBetweenInMeters(currentLocation, it) },
        cityAndRegion = buildCityAndRegion(city, region),
        placeholder = smallCoursePlaceholderFromId(facilityId),
        vmdPlaceholder = vmdSmallCoursePlaceholderFromId(facilityId),
        bannerText = posts
            ?.firstOrNull { it.facilityId == facilityId }
            ?.bannerText,
        coordinate = location,
        isAffiliated = validRatings ?: false
    )
}

/**
 * Joins only the non-blank parts. City Laval with region QC gives "Laval, QC", a blank region
 * gives "Laval", a blank city gives "QC", and both blank give an empty string.
 */
fun buildCityAndRegion(city: String?, region: String?) =
    if (city.isNullOrBlank() && region.isNullOrBlank()) {
        ""
    } else if (!city.isNullOrBlank() && region.isNullOrBlank()) {
        city
    } else if (city.isNullOrBlank() && !region.isNullOrBlank()) {
        region
    } else {
        "$city, $region"
    }
