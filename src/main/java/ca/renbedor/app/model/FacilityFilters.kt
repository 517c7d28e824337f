/*
 * Holds a set of golf-facility search filters as an immutable value: lists for hole counts and
 * course types, one boolean per amenity or course trait, and two ranges with nullable bounds for
 * price and slope. Every update method builds a new instance through FacilityFiltersBuilder,
 * passing this object as source together with the one field it changes. Callers must keep the
 * returned object, since the receiver never changes. The result can be compared with the builder's
 * default instance to tell whether any filter is set, and serialized to JSON.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Lets kotlinx.serialization encode every constructor property; each Pair range encodes as an
 * object with first and second fields, and a null bound is written as null.
 */
@Serializable
data class FacilityFilters(
  val numberOfHoles: List<NumberOfHolesFilter>,
  val courseType: List<TypeOfCourseFilter>,
  val validRatingForHandicap: Boolean,
  val shortCourse: Boolean,
  val easyToWalk: Boolean,
  val cartRecommended: Boolean,
  val courseOpenYearRound: Boolean,
  val activePromotion: Boolean,
  val stayAndPlay: Boolean,
  val greenFeePackage: Boolean,
  val drivingRange: Boolean,
  val golfCartLocation: Boolean,
  val lessons: Boolean,
  val restaurant: Boolean,
  val proShop: Boolean,
  val rentalClubs: Boolean,
  val leagues: Boolean,
  val juniorMembership: Boolean,
  val eventBooking: Boolean,
  val pgaMembers: Boolean,
  val accommodation: Boolean,
  val tennisCourts: Boolean,
  val patio: Boolean,
  val golfSimulator: Boolean,
  val evChargingStation: Boolean,
  val accessibleByPublicTransit: Boolean,
  val tournamentHosting: Boolean,
  val priceRange: Pair<Int?, Int?>,
  val slopeRange: Pair<Int?, Int?>,
) {
  companion object {
    /**
     * Built once from a builder given no arguments; isEmpty uses it as the reference value.
     */
    val emptyFilters: FacilityFilters = FacilityFiltersBuilder().build()
  }

  /**
   * A new Json configuration is created on every call; isLenient and ignoreUnknownKeys affect
   * parsing only, so they do not change the string this produces.
   */
  fun toJson(): String =
    Json {
      isLenient = true
      ignoreUnknownKeys = true
    }.encodeToString(this)

  /**
   * Relies on data-class equality, so it is true only when every field matches emptyFilters. Lists
   * are compared element by element in order, so [A, B] and [B, A] count as different.
   */
  fun isEmpty(): Boolean = this == emptyFilters

  /**
   * Appends without checking for an existing entry, so adding A to [A] gives [A, A]; the matching
   * remove method drops both.
   */
  fun updateWithAddNumberOfHoles(numberOfHoles: NumberOfHolesFilter): FacilityFilters =
    FacilityFiltersBuilder(
      source = this,
      numberOfHoles = this.numberOfHoles.toMutableList() + numberOfHoles
    ).build()

  fun updateWithRemoveNumberOfHoles(numberOfHoles: NumberOfHolesFilter): FacilityFilters {
    // filter drops every entry equal to the argument, not just the first, so [A, B, A] minus A
    // gives [B]. Removing a value that is absent leaves the contents unchanged.
    val filteredList = this.numberOfHoles.toMutableList().filter { it != numberOfHoles }
    return FacilityFiltersBuilder(
      source = this,
      numberOfHoles = filteredList
    ).build()
  }

  /**
   * Same append rule as the hole-count list: duplicates are kept.
   */
  fun updateWithAddCourseType(courseType: TypeOfCourseFilter): FacilityFilters =
    FacilityFiltersBuilder(
      source = this,
      courseType = this.courseType.toMutableList() + courseType
    ).build()

  /**
   * Removes every matching course type, mirroring updateWithRemoveNumberOfHoles.
   */
  fun updateWithRemoveCourseType(courseType: TypeOfCourseFilter): FacilityFilters {
    val filteredList = this.courseType.toMutableList().filter { it != courseType }
    return FacilityFiltersBuilder(
      source = this,
      courseType = filteredList
    ).build()
  }

  /**
   * Each toggle flips exactly one boolean. No update method here passes priceRange or slopeRange
   * to the builder.
   */
  fun updateWithToggleValidRatingForHandicap(): FacilityFilters =
    FacilityFiltersBuilder(
      source = this,
      validRatingForHandicap = !this.validRatingForHandicap
    ).build()

  fun updateWithToggleShortCourse(): FacilityFilters =
    FacilityFiltersBuilder(
      source = this,
      shortCourse = !this.shortCourse
    ).build()

  fun updateWithToggleEasyToWalk(): FacilityFilters =
    FacilityFiltersBuilder(
      source = this,
      easyToWalk = !this.easyToWalk
    ).build()

  fun updateWithToggleCartRecommended(): FacilityFilters =
    FacilityFiltersBuilder(
      source = this,
      cartRecommended = !this.cartRecommended
    ).build()

  fun updateWithToggleCourseOpenYearRound(): FacilityFilters =
    FacilityFiltersBuilder(
      source = this,
      courseOpenYearRound = !this.courseOpenYearRound
    ).build()

  fun updateWithToggleActivePromotion(): FacilityFilters =
    FacilityFiltersBuilder(
      source = this,
      activePromotion = !this.activePromotion
    ).build()

  fun updateWithToggleStayAndPlay(): FacilityFilters =
    FacilityFiltersBuilder(
      source = this,
      stayAndPlay = !this.stayAndPlay
    ).build()

  fun updateWithToggleGreenFeePackage(): FacilityFilters =
    FacilityFiltersBuilder(
      source = this,
      greenFeePackage = !this.greenFeePackage
    ).build()

  fun updateWithToggleDrivingRange(): FacilityFilters =
    FacilityFiltersBuilder(
      source = this,
      drivingRange = !this.drivingRange
    ).build()

  fun updateWithToggleGolfCartLocation(): FacilityFilters =
    FacilityFiltersBuilder(
      source = this,
      golfCartLocation = !this.golfCartLocation
    ).build()

  fun updateWithToggleLessons(): FacilityFilters =
    FacilityFiltersBuilder(
      source = this,
      lessons = !this.lessons
    ).build()

  fun updateWithToggleRestaurant(): FacilityFilters =
    FacilityFiltersBuilder(
      source = this,
      restaurant = !this.restaurant
    ).build()

  fun updateWithToggleProShop(): FacilityFilters =
    FacilityFiltersBuilder(
      source = this,
      proShop = !this.proShop
    ).build()

  /**
   * Flips rentalClubs; the method name differs from the field.
   */
  fun updateWithToggleRentals(): FacilityFilters =
    FacilityFiltersBuilder(
      source = this,
      rentalClubs = !this.rentalClubs
    ).build()

  fun updateWithToggleLeagues(): FacilityFilters =
    FacilityFiltersBuilder(
      source = this,
      leagues = !this.leagues
    ).build()

  /**
   * Flips juniorMembership.
   */
  fun updateWithToggleJuniorProgram(): FacilityFilters =
    FacilityFiltersBuilder(
      source = this,
      juniorMembership = !this.juniorMembership
    ).build()

  fun updateWithToggleEventBooking(): FacilityFilters =
    FacilityFiltersBuilder(
      source = this,
      eventBooking = !this.eventBooking
    ).build()

  /**
   * Flips pgaMembers.
   */
  fun updateWithTogglePgaMember(): FacilityFilters =
    FacilityFiltersBuilder(
      source = this,
      pgaMembers = !this.pgaMembers
    ).build()

  fun updateWithToggleAccommodation(): FacilityFilters =
    FacilityFiltersBuilder(
      source = this,
      accommodation = !this.accommodation
    ).build()

  fun updateWithToggleTennisCourt(): FacilityFilters =
    FacilityFiltersBuilder(
      source = this,
      tennisCourts = !this.tennisCourts
    ).build()

  fun updateWithTogglePatio(): FacilityFilters =
    FacilityFiltersBuilder(
      source = this,
      patio = !this.patio
    ).build()

  fun updateWithToggleGolfSimulator(): FacilityFilters =
    FacilityFiltersBuilder(
      source = this,
      golfSimulator = !this.golfSimulator
    ).build()

  fun updateWithToggleEvChargingStation(): FacilityFilters =
    FacilityFiltersBuilder(
      source = this,
      evChargingStation = !this.evChargingStation
    ).build()

  fun updateWithToggleAccessibleByPublicTransit(): FacilityFilters =
    FacilityFiltersBuilder(
      source = this,
      accessibleByPublicTransit = !this.accessibleByPublicTransit
    ).build()

  /**
   * Flips tournamentHosting.
   */
  fun updateWithToggleTournaments(): FacilityFilters =
    FacilityFiltersBuilder(
      source = this,
      tournamentHosting = !this.tournamentHosting
    ).build()
}
