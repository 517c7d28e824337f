/*
 * Describes a course request. The caller supplies the cache key, which is not derived from
 * courseId, and the default expiry is one day.
 */
package ca.renbedor.app.datasource.course

import ca.renbedor.app.datasource.DiskCacheDataSourceRequest

import com.dralanor.trikot.datasources.DataSourceRequest

class CourseDataSourceRequest(
    override val cacheableId: String,
    val courseId: Int,
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE,
    override val expiredInMilliseconds: Long = 24 * 60 * 60 * 1000L //24 hour
) : DiskCacheDataSourceRequest {

    /**
     * Files sit under courseDataV6, so the cacheableId "abc" maps to "courseDataV6/abc.json".
     */
    override val relativePath = "courseDataV6/$cacheableId.json"
}
