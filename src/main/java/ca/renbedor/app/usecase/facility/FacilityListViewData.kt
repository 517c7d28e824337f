/*
 * Holds one facility row for search results. It implements SearchItemViewData and adds the
 * facility id, a second placeholder, the coordinate and an affiliation flag, none of which
 * override the interface.
 */
package ca.renbedor.app.usecase.facility

import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.service.location.Location
import ca.renbedor.app.usecase.course.SearchItemViewData

class FacilityListViewData(
    val facilityId: Int,
    override val name: String,
    override val imageUrl: String?,
    override val distanceInMeters: Double?,
    override val cityAndRegion: String,
    override val placeholder: GolfImageResource,
    val vmdPlaceholder: VMDGolfImageResource,
    override val bannerText: String?,
    val coordinate: Location.Value?,
    val isAffiliated: Boolean
) : SearchItemViewData {
    /**
     * id reads facilityId on every access, so the two can never differ.
     */
    override val id
        get() = facilityId
}
