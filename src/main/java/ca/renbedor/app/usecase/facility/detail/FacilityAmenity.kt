/*
 * Pairs one amenity kind with an optional link for that amenity.
 */
package ca.renbedor.app.usecase.facility.detail

data class FacilityAmenity(
    val type: FacilityAmenityType,
    val url: String?
)
