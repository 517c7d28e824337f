/*
 * Sealed map item type whose one subtype, Facility, holds a facility's position, display text,
 * image and distance.
 */
package ca.renbedor.app.usecase.facility

import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.service.location.Location

sealed class MapItemsViewData {
    data class Facility(
        val facilityId: Int,
        val coordinate: Location.Value,
        val isAffiliated: Boolean,
        val imageUrl: String?,
        val placeholder: GolfImageResource,
        val name: String,
        val cityAndRegion: String,
        val distanceInMeters: Double,
        val promotionBanner: String?,
    ) : MapItemsViewData()

    /**
     * The when has no else branch and covers every sealed subtype, so a new subtype will not
     * compile until it is given a branch here.
     */
    fun getDistance(): Double =
        when (this) {
            is Facility -> distanceInMeters
        }
}
