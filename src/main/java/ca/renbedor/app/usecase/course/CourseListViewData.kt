/*
 * Turns a CourseList model into a search-list row: the image path is URL-path-encoded, the
 * placeholder is picked from the course id, and the banner text comes from a post whose facilityId
 * matches. The distance is computed only when a current location is known.
 */
package ca.renbedor.app.usecase.course

import ca.renbedor.app.helper.location.buildLocation
import ca.renbedor.app.helper.formatter.safeCityAndRegion
import ca.renbedor.app.helper.placeholder.smallCoursePlaceholderFromId
import ca.renbedor.app.model.CourseList
import ca.renbedor.app.model.CoursePostSubsetBanner
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.service.location.Location
import ca.renbedor.app.service.location.LocationService
import io.ktor.http.encodeURLPath

class CourseListViewData(
    val courseId: Int,
    override val imageUrl: String?,
    override val distanceInMeters: Double?,
    val city: String?,
    val region: String?,
    override val name: String,
    override val placeholder: GolfImageResource,
    override val bannerText: String?
) : SearchItemViewData {
    override val id: Int
        get() = courseId

    /**
     * Computed once at construction from city and region, so it does not follow later values.
     */
    override val cityAndRegion: String? = safeCityAndRegion(city, region)
}

fun CourseList.toViewData(
    currentLocation: Location,
    locationService: LocationService,
    posts: List<CoursePostSubsetBanner>?,
): CourseListViewData {
    return CourseListViewData(
        courseId = id,
        imageUrl = imagePath?.encodeURLPath(),
        distanceInMeters = distanceInMeters(currentLocation, locationService),
        city = city,
        region = region,
        name = name,
        placeholder = smallCoursePlaceholderFromId(id),
        bannerText = posts?.find { it.facilityId == facilityId }?.bannerText
    )
}

fun CourseList.distanceInMeters(
    currentLocation: Location,
    locationService: LocationService,
): Double? {
    // Returns null when the current location is not a Location.Value or when buildLocation gives
    // null for the course coordinates, so the row shows no distance.
    if (currentLocation is Location.Value) {
        val courseLocation = buildLocation(latitude, longitude)
        if (courseLocation != null) {
            return locationService.distanceBetweenInMeters(currentLocation, courseLocation)
        }
    }
    return null
}
