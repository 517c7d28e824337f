/*
 * Turns a facility model into one row of the nearby list, measuring its distance from the current
 * location and taking the banner from the first course post with the same facility id.
 */
package ca.renbedor.app.usecase.facility.nearest

import ca.renbedor.app.helper.location.buildLocation
import ca.renbedor.app.helper.placeholder.smallCoursePlaceholderFromId
import ca.renbedor.app.helper.placeholder.vmdSmallCoursePlaceholderFromId
import ca.renbedor.app.model.CoursePostSubsetBanner
import ca.renbedor.app.model.Facility
import ca.renbedor.app.service.location.Location
import ca.renbedor.app.service.location.LocationService
import ca.renbedor.app.usecase.facility.FacilityListViewData
import io.ktor.http.encodeURLPath

fun Facility.toViewData(
    currentLocation: Location.Value,
    locationService: LocationService,
    posts: List<CoursePostSubsetBanner>?
): FacilityListViewData? {
    // A facility whose coordinates buildLocation cannot turn into a location gets no row, so the
    // mapNotNull caller skips it.
    val coordinate = buildLocation(latitude, longitude) ?: return null
    // City "A" with region "B" gives "A, B", region alone gives ", B", and neither gives an empty
    // string; isAffiliated is true only when the nullable validRatings is exactly true.
    return FacilityListViewData(
        facilityId = facilityId,
        name = facilityName,
        imageUrl = imagePath?.encodeURLPath(),
        distanceInMeters = locationService.distanceBetweenInMeters(currentLocation, coordinate),
        cityAndRegion = "${city.orEmpty()}${region?.let { ", $it" } ?: ""}",
        placeholder = smallCoursePlaceholderFromId(facilityId),
        vmdPlaceholder = vmdSmallCoursePlaceholderFromId(facilityId),
        bannerText = posts?.firstOrNull { it.facilityId == facilityId }?.bannerText,
        coordinate = coordinate,
        isAffiliated = validRatings == true
    )
}
