/*
 * Request that describes how the hall of fame course items are cached on disk, reading from the
 * cache by default.
 */
package ca.renbedor.app.datasource.halloffame

import ca.renbedor.app.datasource.DiskCacheDataSourceRequest

import com.dralanor.trikot.datasources.DataSourceRequest

class HallOfFameCourseItemDataSourceRequest(
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE,
    override val expiredInMilliseconds: Long = 300000L
) : DiskCacheDataSourceRequest {
    override val cacheableId = "hofCourseItems"
    override val relativePath = "hallOfFame/courseItems.json"
}
