/*
 * Holds one course's serializable data and answers lookups over its tees and holes. getTeeHole
 * first finds the tee through getCourseTee and then the hole on that tee; a miss at either step
 * yields null. Affiliation and a display location are derived from status, city and region on each
 * read.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

/**
 * Every field except id, type and tees has a default, so serialized input may omit those fields.
 */
@Serializable
data class Course(val id: Int,
                        val logoPath: String? = null,
                        val imagePath: String? = null,
                        val name: String? = null,
                        val shortName: String? = null,
                        val address1: String? = null,
                        val address2: String? = null,
                        val city: String? = null,
                        val region: String? = null,
                        val postalCode: String? = null,
                        val latitude: String? = null,
                        val longitude: String? = null,
                        val url: String? = null,
                        val phone: String? = null,
                        val type: CourseType,
                        val tees: List<CourseTee>,
                        val teeTimeUrl: String? = null,
                        val proShop: Boolean = false,
                        val rentalClubs: Boolean = false,
                        val drivingRange: Boolean = false,
                        val lessons: Boolean = false,
                        val leagues: Boolean = false,
                        val juniorMembership: Boolean = false,
                        val eventBooking: Boolean = false,
                        val restaurant: Boolean = false,
                        val pgaMembers: Boolean = false,
                        val accomodations: Boolean = false,
                        val iGolfId: String? = null,
                        val iGolfIdFront: String? = null,
                        val iGolfIdBack: String? = null,
                        val status: CourseStatusType? = null,
                        val yearEstablished: Int? = null,
                        val lastRenovationYear: Int? = null,
                        val architect: String? = null,
                        val grassType: String? = null) {

    // True only for ACTIVE; a null status counts as not affiliated.
    val isRenbeDorAffiliated: Boolean
        get() {
            return this.status == CourseStatusType.ACTIVE
        }

     // Returns null if no tee has teeId, if that tee's holes list is null, or if no hole matches
     // holeNumber; with duplicate hole numbers the first one wins.
     fun getTeeHole(teeId: Int, holeNumber: Int): CourseTeeHole? {
        val courseTee = this.getCourseTee(teeId) ?: return null
        return courseTee.holes?.firstOrNull { hole -> hole.number == holeNumber }

    }

     // Linear scan; with duplicate ids the first tee in list order is returned.
     fun getCourseTee(teeId: Int): CourseTee? {
        return this.tees.firstOrNull { t -> t.id == teeId }
    }

     // Example: city "A" and region "B" give "A, B"; if only one is set, that one is returned
     // alone; if neither is set, the result is null.
     val location: String?
        get() {
            if (this.city != null && this.region != null) {
                return this.city + ", " + this.region
            }
            if (this.city != null) {
                return this.city
            }
            return if (this.region != null) this.region else null
        }

}
