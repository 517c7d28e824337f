/*
 * Enumerates the amenity kinds a facility can offer. Each kind is tied to an icon resource and a
 * translation key, so the display layer can draw and label an amenity from the enum value alone.
 * Values are serialized by constant name through FacilityAmenityTypeSerializer, so renaming a
 * constant changes its stored form and stops older stored names from decoding.
 */
package ca.renbedor.app.usecase.facility.detail

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfImageResource
import kotlinx.serialization.Serializable

/**
 * The custom serializer writes and reads the constant name as a plain string, and an unknown name
 * fails on decode.
 */
@Serializable(with = FacilityAmenityTypeSerializer::class)
enum class FacilityAmenityType(
    val icon: GolfImageResource,
    val translationKey: KWordTranslation
) {
    /**
     * The declaration order here matches the order in which toViewData appends amenities.
     */
    PRO_SHOP(
        GolfImageResource.AMENITY_PRO_SHOP_ICON,
        KWordTranslation.COURSE_DETAILS_CLUB_AMENITY_PRO_SHOP
    ),
    RENTALS(
        GolfImageResource.AMENITY_RENTALS_ICON,
        KWordTranslation.COURSE_DETAILS_CLUB_AMENITY_RENTALS
    ),
    DRIVING_RANGE(
        GolfImageResource.AMENITY_DRIVING_RANGE_ICON,
        KWordTranslation.COURSE_DETAILS_CLUB_AMENITY_DRIVING_RANGE
    ),
    LESSONS(
        GolfImageResource.AMENITY_LESSONS_ICON,
        KWordTranslation.COURSE_DETAILS_CLUB_AMENITY_LESSONS
    ),
    LEAGUES(
        GolfImageResource.AMENITY_LEAGUES_ICON,
        KWordTranslation.COURSE_DETAILS_CLUB_AMENITY_LEAGUES
    ),
    JUNIOR_PROGRAM(
        GolfImageResource.AMENITY_JUNIOR_PROGRAM_ICON,
        KWordTranslation.COURSE_DETAILS_CLUB_AMENITY_JUNIOR_PROGRAM
    ),
    EVENT_BOOKING(
        GolfImageResource.AMENITY_EVENT_BOOKING_ICON,
        KWordTranslation.COURSE_DETAILS_CLUB_AMENITY_EVENT_BOOKING
    ),
    RESTAURANT(
        GolfImageResource.AMENITY_RESTAURANT_ICON,
        KWordTranslation.COURSE_DETAILS_CLUB_AMENITY_RESTAURANT
    ),
    PGA_MEMBER(
        GolfImageResource.AMENITY_PGA_MEMBER_ICON,
        KWordTranslation.COURSE_DETAILS_CLUB_AMENITY_PGA_MEMBER
    ),
    ACCOMMODATION(
        GolfImageResource.AMENITY_ACCOMMODATION_ICON,
        KWordTranslation.COURSE_DETAILS_CLUB_AMENITY_ACCOMMODATION
    ),
    STAY_AND_PLAY(
        GolfImageResource.AMENITY_STAY_AND_PLAY_ICON,
        KWordTranslation.COURSE_DETAILS_CLUB_AMENITY_STAY_AND_PLAY
    ),
    TOURNAMENT_HOSTING(
        GolfImageResource.AMENITY_TOURNAMENT_HOSTING_ICON,
        KWordTranslation.COURSE_DETAILS_CLUB_AMENITY_TOURNAMENT_HOSTING
    ),
}
