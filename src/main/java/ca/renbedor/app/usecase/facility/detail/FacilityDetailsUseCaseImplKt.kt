/*
 * Converts a facility model into its view data. It assembles a multi-line address, turns each true
 * amenity flag into an amenity entry, derives affiliation from the status and maps each course
 * with the member's gender. Missing text fields become empty strings, so only the parts that are
 * present show up in the address.
 */
@file:JvmName("FacilityDetailsUseCaseImplKt")

package ca.renbedor.app.usecase.facility.detail

import ca.renbedor.app.helper.location.buildLocation
import ca.renbedor.app.helper.placeholder.coursePlaceholderFromId
import ca.renbedor.app.model.CourseStatusType
import ca.renbedor.app.model.FacilityDetails
import ca.renbedor.app.model.Gender
import ca.renbedor.app.service.location.Location
import ca.renbedor.app.usecase.course.toViewData
import com.dralanor.trikot.kword.I18N

fun FacilityDetails.toViewData(
    i18N: I18N,
    memberGender: Gender
): FacilityDetailsViewData {
    val address1 = address1 ?: ""
    val address2 = address2 ?: ""
    // The comma appears only when both city and region are non-blank; otherwise whichever is
    // non-null is used as is, for example city "Laval" with a null region gives "Laval".
    val cityAndProvince = if (!city.isNullOrBlank() && !region.isNullOrBlank()) {
        "$city, $region"
    } else {
        "${city ?: ""}${region ?: ""}"
    }
    // A line break goes only between two non-blank parts. For example, address1 "12 Main St", a
    // null address2, city "Laval" and region "QC" give "12 Main St", a newline, then "Laval, QC";
    // with every field null the address is empty.
    val address =
        "$address1${if (address1.isNotBlank() && address2.isNotBlank()) "\n" else ""}$address2${
            (if ((address1 + address2).isNotBlank() && cityAndProvince.isNotBlank()) "\n" else "")
        }$cityAndProvince"

    // Location falls back to Location.NoValue when buildLocation yields null, and the facility
    // counts as affiliated only when its status is ACTIVE.
    return FacilityDetailsViewData(
        id = facilityId,
        name = facilityName,
        logoUrl = logoPath,
        imageUrl = imagePath,
        placeholder = coursePlaceholderFromId(facilityId),
        numberOfHoles = holes,
        type = type,
        address = address,
        location = buildLocation(latitude, longitude) ?: Location.NoValue,
        websiteUrl = url,
        phone = phone,
        teeTimeUrl = teeTimeUrl,
        amenities = mutableListOf<FacilityAmenity>().apply {
            // Only a flag equal to true adds an entry, so null and false both omit it; four of the
            // amenities carry their own URL.
            if (proShop == true) add(FacilityAmenity(FacilityAmenityType.PRO_SHOP, null))
            if (rentalClubs == true) add(FacilityAmenity(FacilityAmenityType.RENTALS, null))
            if (drivingRange == true) add(FacilityAmenity(FacilityAmenityType.DRIVING_RANGE, null))
            if (lessons == true) add(FacilityAmenity(FacilityAmenityType.LESSONS, null))
            if (leagues == true) add(FacilityAmenity(FacilityAmenityType.LEAGUES, leagueUrl))
            if (juniorMembership == true) add(
                FacilityAmenity(
                    FacilityAmenityType.JUNIOR_PROGRAM,
                    juniorUrl
                )
            )
            if (eventBooking == true) add(FacilityAmenity(FacilityAmenityType.EVENT_BOOKING, null))
            if (restaurant == true) add(FacilityAmenity(FacilityAmenityType.RESTAURANT, null))
            if (pgaMembers == true) add(FacilityAmenity(FacilityAmenityType.PGA_MEMBER, null))
            if (accomodations == true) add(FacilityAmenity(FacilityAmenityType.ACCOMMODATION, null))
            if (stayAndPlay == true) add(
                FacilityAmenity(
                    FacilityAmenityType.STAY_AND_PLAY,
                    stayPlayUrl
                )
            )
            if (tournamentHosting == true) add(
                FacilityAmenity(
                    FacilityAmenityType.TOURNAMENT_HOSTING,
                    tournamentUrl
                )
            )
        },
        isRenbeDorAffiliated = getStatus() == CourseStatusType.ACTIVE,
        courses = courses.map { it.toViewData(i18N, memberGender) }
    )
}
