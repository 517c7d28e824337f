/*
 * Describes a facility-post request with a cache key and a facility id, both supplied by the
 * caller. It expires after one hour by default.
 */
package ca.renbedor.app.datasource.course

import ca.renbedor.app.datasource.DiskCacheDataSourceRequest

import com.dralanor.trikot.datasources.DataSourceRequest

class FacilityPostDataSourceRequest(
    override val cacheableId: String,
    val facilityId: Int,
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE,
    override val expiredInMilliseconds: Long = 60 * 60 * 1000L //1 hour
) : DiskCacheDataSourceRequest {

    /**
     * The path is built from cacheableId only, so the id "12" maps to "coursePostDataV1/12.json".
     * facilityId plays no part in it.
     */
    override val relativePath = "coursePostDataV1/$cacheableId.json"
}
