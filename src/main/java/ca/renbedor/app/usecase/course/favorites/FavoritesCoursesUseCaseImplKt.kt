/*
 * Converts a favourite course into a facility list row. Missing facility names fall back to the
 * course name. The image path is URL-encoded. Distance is measured from the given location. The
 * banner text comes from the first post whose facilityId matches.
 */
package ca.renbedor.app.usecase.course.favorites

import ca.renbedor.app.helper.formatter.safeCityAndRegion
import ca.renbedor.app.helper.location.buildLocation
import ca.renbedor.app.helper.placeholder.smallCoursePlaceholderFromId
import ca.renbedor.app.helper.placeholder.vmdSmallCoursePlaceholderFromId
import ca.renbedor.app.model.CourseList
import ca.renbedor.app.model.CoursePostSubsetBanner
import ca.renbedor.app.service.location.Location
import ca.renbedor.app.service.location.LocationService
import ca.renbedor.app.usecase.course.distanceInMeters
import ca.renbedor.app.usecase.facility.FacilityListViewData
import io.ktor.http.encodeURLPath

/**
 * Both placeholders are picked from the course id, not the facility id. Courses of one facility
 * may therefore get different art.
 */
fun CourseList.toViewData(
    currentLocation: Location,
    locationService: LocationService,
    posts: List<CoursePostSubsetBanner>?
) =
    FacilityListViewData(
        facilityId = facilityId,
        name = facilityName ?: name,
        imageUrl = imagePath?.encodeURLPath(),
        distanceInMeters = distanceInMeters(currentLocation, locationService),
        cityAndRegion = safeCityAndRegion(city = city, region = region),
        placeholder = smallCoursePlaceholderFromId(id),
        vmdPlaceholder = vmdSmallCoursePlaceholderFromId(id),
        bannerText = posts?.firstOrNull { it.facilityId == facilityId }?.bannerText,
        coordinate = buildLocation(latitude, longitude),
        isAffiliated = isRenbeDorAffiliated
    )
