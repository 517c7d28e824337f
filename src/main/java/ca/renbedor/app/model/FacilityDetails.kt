/*
 * Holds a facility's serializable details, where every field except the id, name and course list
 * is optional and defaults to null. It also derives one overall status for the facility from its
 * courses' statuses.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

/**
 * Omitted optional fields decode to null because each has a default, while facilityId,
 * facilityName and courses have none and so must be present when decoding.
 */
@Serializable
data class FacilityDetails(
  val facilityId: Int,
  val facilityName: String,
  val holes: Int? = null,
  val type: FacilityType? = null,
  val address1: String? = null,
  val address2: String? = null,
  val city: String? = null,
  val region: String? = null,
  val latitude: String? = null,
  val longitude: String? = null,
  val phone: String? = null,
  val url: String? = null,
  val teeTimeUrl: String? = null,
  val stayPlayUrl: String? = null,
  val tournamentUrl: String? = null,
  val leagueUrl: String? = null,
  val juniorUrl: String? = null,
  val logoPath: String? = null,
  val imagePath: String? = null,
  val leagues: Boolean? = null,
  val juniorMembership: Boolean? = null,
  val drivingRange: Boolean? = null,
  val rentalClubs: Boolean? = null,
  val lessons: Boolean? = null,
  val pgaMembers: Boolean? = null,
  val eventBooking: Boolean? = null,
  val restaurant: Boolean? = null,
  val proShop: Boolean? = null,
  val accomodations: Boolean? = null,
  val validRatings: Boolean? = null,
  val shortCourse: Boolean? = null,
  val easyToWalk: Boolean? = null,
  val cartRecommended: Boolean? = null,
  val courseOpenYearRound: Boolean? = null,
  val stayAndPlay: Boolean? = null,
  val greenFeePackage: Boolean? = null,
  val firstTeeProgram: Boolean? = null,
  val youthOnCourse: Boolean? = null,
  val patio: Boolean? = null,
  val golfSimulator: Boolean? = null,
  val evCharging: Boolean? = null,
  val publicTransit: Boolean? = null,
  val tournamentHosting: Boolean? = null,
  val tennisCourts: Boolean? = null,
  val golfCartLocation: Boolean? = null,
  val courses: List<Course>
) {

  // Returns ACTIVE if any course is ACTIVE. Otherwise it returns the last non-null course status
  // in list order, or null when the list is empty or every status is null.
  fun getStatus(): CourseStatusType? {
    var status: CourseStatusType? = null;

    courses.forEach { course ->
      if (course.status != null) {
        // Once ACTIVE is held it is never replaced, so statuses [ACTIVE, another] give ACTIVE,
        // while [another, null] give that other value.
        if (status != CourseStatusType.ACTIVE) {
          status = course.status;
        }
      }
    }

    return status;
  }
}
