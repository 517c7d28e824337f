/*
 * Describes a course-posts request keyed by a cacheableId that the caller chooses. The default
 * expiry is five minutes.
 */
package ca.renbedor.app.datasource.course

import ca.renbedor.app.datasource.DiskCacheDataSourceRequest

import com.dralanor.trikot.datasources.DataSourceRequest

class CoursePostsDataSourceRequest(
    override val cacheableId: String,
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE,
    override val expiredInMilliseconds: Long = 5L * 60 * 1000 //5 minutes
) : DiskCacheDataSourceRequest {

    /**
     * Files go under coursePostsV1, so the id "home" maps to "coursePostsV1/home.json".
     */
    override val relativePath = "coursePostsV1/$cacheableId.json"
}
