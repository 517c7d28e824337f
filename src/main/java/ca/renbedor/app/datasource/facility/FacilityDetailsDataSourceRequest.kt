/*
 * Identifies a facility and its cache file. By default it uses the cache and expires after 24
 * hours (86,400,000 ms).
 */
package ca.renbedor.app.datasource.facility

import ca.renbedor.app.datasource.DiskCacheDataSourceRequest
import com.dralanor.trikot.datasources.DataSourceRequest

class FacilityDetailsDataSourceRequest(
    val facilityId: Int,
    override val cacheableId: String,
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE,
    override val expiredInMilliseconds: Long = 86400000L
) : DiskCacheDataSourceRequest {
    /**
     * The file is keyed by cacheableId, not facilityId, so requests with equal cacheableIds share
     * one file.
     */
    override val relativePath: String = "facilityDetail/$cacheableId.json"
}
