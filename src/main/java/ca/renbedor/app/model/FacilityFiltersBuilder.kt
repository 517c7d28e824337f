/*
 * Holds an editable set of golf-facility search filters and turns it back into an immutable
 * FacilityFilters. A builder can start from an existing FacilityFilters, have single fields
 * changed through the data-class copy, and then be finished with build. For example,
 * FacilityFiltersBuilder(existing).copy(drivingRange = true).build() gives every value of
 * existing, but with drivingRange set to true.
 */
package ca.renbedor.app.model

/**
 * Each property's default reads the matching field of source, so passing source alone seeds every
 * value from it. With no source, lists start empty, flags start false and both ranges start as
 * Pair(null, null). copy passes the current values explicitly, so later copies keep earlier edits
 * rather than re-reading source. Because source is a constructor property, it also takes part in
 * equals and hashCode, so two builders with equal filter fields but different sources are not
 * equal.
 */
data class FacilityFiltersBuilder(
    private val source: FacilityFilters? = null,
    val numberOfHoles: List<NumberOfHolesFilter> = source?.numberOfHoles ?: emptyList(),
    val courseType: List<TypeOfCourseFilter> = source?.courseType ?: emptyList(),
    val validRatingForHandicap: Boolean = source?.validRatingForHandicap ?: false,
    val shortCourse: Boolean = source?.shortCourse ?: false,
    val easyToWalk: Boolean = source?.easyToWalk ?: false,
    val cartRecommended: Boolean = source?.cartRecommended ?: false,
    val courseOpenYearRound: Boolean = source?.courseOpenYearRound ?: false,
    val activePromotion: Boolean = source?.activePromotion ?: false,
    val stayAndPlay: Boolean = source?.stayAndPlay ?: false,
    val greenFeePackage: Boolean = source?.greenFeePackage ?: false,
    val drivingRange: Boolean = source?.drivingRange ?: false,
    val golfCartLocation: Boolean = source?.golfCartLocation ?: false,
    val lessons: Boolean = source?.lessons ?: false,
    val restaurant: Boolean = source?.restaurant ?: false,
    val proShop: Boolean = source?.proShop ?: false,
    val rentalClubs: Boolean = source?.rentalClubs ?: false,
    val leagues: Boolean = source?.leagues ?: false,
    val juniorMembership: Boolean = source?.juniorMembership ?: false,
    val eventBooking: Boolean = source?.eventBooking ?: false,
    val pgaMembers: Boolean = source?.pgaMembers ?: false,
    val accommodation: Boolean = source?.accommodation ?: false,
    val tennisCourts: Boolean = source?.tennisCourts ?: false,
    val patio: Boolean = source?.patio ?: false,
    val golfSimulator: Boolean = source?.golfSimulator ?: false,
    val evChargingStation: Boolean = source?.evChargingStation ?: false,
    val accessibleByPublicTransit: Boolean = source?.accessibleByPublicTransit ?: false,
    val tournamentHosting: Boolean = source?.tournamentHosting ?: false,
    val priceRange: Pair<Int?, Int?> = source?.priceRange ?: Pair(null, null),
    val slopeRange: Pair<Int?, Int?> = source?.slopeRange ?: Pair(null, null),
) {
    // Copies every filter property by name into a new FacilityFilters and leaves source out. The
    // lists and pairs are passed as the same references the builder holds.
    fun build(): FacilityFilters {
        return FacilityFilters(
            numberOfHoles = this.numberOfHoles,
            courseType = this.courseType,
            validRatingForHandicap = this.validRatingForHandicap,
            shortCourse = this.shortCourse,
            easyToWalk = this.easyToWalk,
            cartRecommended = this.cartRecommended,
            courseOpenYearRound = this.courseOpenYearRound,
            activePromotion = this.activePromotion,
            stayAndPlay = this.stayAndPlay,
            greenFeePackage = this.greenFeePackage,
            drivingRange = this.drivingRange,
            golfCartLocation = this.golfCartLocation,
            lessons = this.lessons,
            restaurant = this.restaurant,
            proShop = this.proShop,
            rentalClubs = this.rentalClubs,
            leagues = this.leagues,
            juniorMembership = this.juniorMembership,
            eventBooking = this.eventBooking,
            pgaMembers = this.pgaMembers,
            accommodation = this.accommodation,
            tennisCourts = this.tennisCourts,
            patio = this.patio,
            golfSimulator = this.golfSimulator,
            evChargingStation = this.evChargingStation,
            accessibleByPublicTransit = this.accessibleByPublicTransit,
            tournamentHosting = this.tournamentHosting,
            priceRange = this.priceRange,
            slopeRange = this.slopeRange,
        )
    }

}
