/*
 * Describes one facility as a serializable record and decides whether it passes a set of
 * user-chosen filters. Every field except the id and name has a null default, so decoding still
 * succeeds when those keys are absent. match reads these fields and treats null as unknown, and an
 * unknown value never satisfies an enabled filter.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

@Serializable
data class Facility(
    val facilityId: Int,
    val facilityName: String,
    val holes: Int? = null,
    val type: FacilityType? = null,
    val city: String? = null,
    val region: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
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
    val patio: Boolean? = null,
    val golfSimulator: Boolean? = null,
    val evCharging: Boolean? = null,
    val publicTransit: Boolean? = null,
    val tournamentHosting: Boolean? = null,
    val tennisCourts: Boolean? = null,
    val golfCartLocation: Boolean? = null
) {
    /**
     * Checks the filters in a fixed order and returns false at the first one that fails. It
     * returns true only when every enabled filter passes. idsWithActivePromotions is consulted
     * only when activePromotion is set, and a null entry in it can never equal facilityId.
     */
    fun match(filters: FacilityFilters, idsWithActivePromotions: List<Int?>): Boolean {
        // Selected hole counts combine with OR, and an empty set means no restriction. For
        // example, with {NINE, EIGHTEEN}, holes = 18 passes and holes = 27 fails. THIRTY_SIX
        // accepts any count of 36 or more, such as 54. Null holes is read as 0, so it fails every
        // non-empty selection.
        if (
            filters.numberOfHoles.isNotEmpty()
            && !(filters.numberOfHoles.contains(NumberOfHolesFilter.NINE) && holes == 9)
            && !(filters.numberOfHoles.contains(NumberOfHolesFilter.EIGHTEEN) && holes == 18)
            && !(filters.numberOfHoles.contains(NumberOfHolesFilter.TWENTY_SEVEN) && holes == 27)
            && !(filters.numberOfHoles.contains(NumberOfHolesFilter.THIRTY_SIX) && (holes ?: 0) >= 36)
        ) return false
        // Course types use the same rule: any selected type that equals type passes. A null type
        // fails whenever at least one type is selected.
        if (
            filters.courseType.isNotEmpty()
            && !(filters.courseType.contains(TypeOfCourseFilter.PRIVATE) && type == FacilityType.PRIVATE)
            && !(filters.courseType.contains(TypeOfCourseFilter.PUBLIC) && type == FacilityType.PUBLIC)
            && !(filters.courseType.contains(TypeOfCourseFilter.SEMI_PUBLIC) && type == FacilityType.SEMI_PUBLIC)
        ) return false
        // An enabled filter requires the attribute to be explicitly true; unknown (null) values do not match.
        if (filters.validRatingForHandicap && validRatings != true) return false
        if (filters.shortCourse && shortCourse != true) return false
        if (filters.easyToWalk && easyToWalk != true) return false
        if (filters.cartRecommended && cartRecommended != true) return false
        if (filters.courseOpenYearRound && courseOpenYearRound != true) return false
        // Membership is a linear scan of the list, so a facility missing from it fails even if its
        // other attributes match.
        if (filters.activePromotion && !idsWithActivePromotions.contains(facilityId)) return false
        if (filters.stayAndPlay && stayAndPlay != true) return false
        if (filters.greenFeePackage && greenFeePackage != true) return false
        if (filters.drivingRange && drivingRange != true) return false
        if (filters.golfCartLocation && golfCartLocation != true) return false
        if (filters.lessons && lessons != true) return false
        if (filters.restaurant && restaurant != true) return false
        if (filters.proShop && proShop != true) return false
        if (filters.rentalClubs && rentalClubs != true) return false
        if (filters.leagues && leagues != true) return false
        if (filters.juniorMembership && juniorMembership != true) return false
        if (filters.eventBooking && eventBooking != true) return false
        if (filters.pgaMembers && pgaMembers != true) return false
        if (filters.accommodation && accomodations != true) return false
        if (filters.tennisCourts && tennisCourts != true) return false
        if (filters.patio && patio != true) return false
        if (filters.golfSimulator && golfSimulator != true) return false
        if (filters.evChargingStation && evCharging != true) return false
        if (filters.accessibleByPublicTransit && publicTransit != true) return false
        if (filters.tournamentHosting && tournamentHosting != true) return false
        // Reached only when no enabled filter rejected the facility. With every filter off and
        // both sets empty, any facility matches.
        return true
    }
}
