/*
 * Describes one course search by keywords, location and cache key, defaulting to cached reads that
 * expire after one day.
 */
package ca.renbedor.app.datasource.courselist

import ca.renbedor.app.datasource.DiskCacheDataSourceRequest
import ca.renbedor.app.service.location.Location
import com.dralanor.trikot.datasources.DataSourceRequest

data class CourseListDataSourceRequest(
    override val cacheableId: String,
    val keywords: String?,
    val location: Location.Value,
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE,
    override val expiredInMilliseconds: Long = 86400000 // one day
) :
    DiskCacheDataSourceRequest {

    override val relativePath = "courseListV7/$cacheableId.json"

    companion object {
        fun generateCacheId(keywords: String?, location: Location.Value): String {
            // Coordinates are multiplied by 100 and rounded, so locations that round to the same
            // hundredth of a degree share an id; for example, null keywords at 45.508, -73.587
            // give "-4551--7359".
            return (keywords ?: "") + "-" + Math.rint(location.latitude * 100.0).toInt() +
                "-" + Math.rint(location.longitude * 100.0).toInt()
        }
    }
}
