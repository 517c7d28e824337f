/*
 * Holds the display data for one facility's detail screen, including its courses, and derives the
 * first course and whether there is more than one.
 */
package ca.renbedor.app.usecase.facility.detail

import ca.renbedor.app.model.FacilityType
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.service.location.Location
import ca.renbedor.app.usecase.course.CourseViewData

data class FacilityDetailsViewData(
    val id: Int,
    val name: String?,
    val logoUrl: String?,
    val imageUrl: String?,
    val placeholder: GolfImageResource,
    val numberOfHoles: Int?,
    val type: FacilityType?,
    val address: String,
    val location: Location,
    val websiteUrl: String?,
    val phone: String?,
    val teeTimeUrl: String?,
    val amenities: List<FacilityAmenity>,
    val isRenbeDorAffiliated: Boolean,
    val courses: List<CourseViewData>
) {
    /**
     * Null when the course list is empty.
     */
    val firstCourse: CourseViewData?
        get() = courses.firstOrNull()

    /**
     * False for an empty or single-course list.
     */
    val hasMultipleCourses: Boolean
        get() = courses.size > 1
}
