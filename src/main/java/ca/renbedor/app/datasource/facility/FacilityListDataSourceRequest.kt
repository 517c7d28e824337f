/*
 * Describes one page of a facility search and derives its cache key and file from every search
 * field. By default it uses the cache and expires after 24 hours.
 */
package ca.renbedor.app.datasource.facility

import ca.renbedor.app.datasource.DiskCacheDataSourceRequest
import ca.renbedor.app.service.location.Location
import com.dralanor.trikot.datasources.DataSourceRequest

class FacilityListDataSourceRequest(
    val facilitySearchType: String,
    val keywords: String,
    val location: Location,
    val skip: Int,
    val take: Int,
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE,
    override val expiredInMilliseconds: Long = 86400000L
) : DiskCacheDataSourceRequest {

    /**
     * This is computed once at construction from the constructor values, so it always matches the
     * fields.
     */
    override val cacheableId: String = buildCacheableId(facilitySearchType, keywords, location, skip, take)
    override val relativePath: String = "facilityList/$cacheableId.json"

    companion object {
        /**
         * For example, type "golf", keywords "pro", skip 0, take 20 and NoValue give
         * "facilityList_golf_pro_0_20", while a Value appends latitude and longitude after take.
         * The when has no else branch, so it covers only NoValue and Value.
         */
        fun buildCacheableId(
            facilitySearchType: String,
            keywords: String,
            location: Location,
            skip: Int,
            take: Int
        ) = when(location) {
            is Location.NoValue -> "facilityList_${facilitySearchType}_${keywords}_${skip}_${take}"
            is Location.Value -> "facilityList_${facilitySearchType}_${keywords}_${skip}_${take}_${location.latitude}_${location.longitude}"
        }
    }
}
