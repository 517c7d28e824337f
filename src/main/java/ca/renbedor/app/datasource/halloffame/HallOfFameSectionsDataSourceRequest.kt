/*
 * Request for the hall of fame section list. It uses a fixed cache id and file because the list
 * takes no parameters.
 */
package ca.renbedor.app.datasource.halloffame

import ca.renbedor.app.datasource.DiskCacheDataSourceRequest

import com.dralanor.trikot.datasources.DataSourceRequest

class HallOfFameSectionsDataSourceRequest(
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE,
    override val expiredInMilliseconds: Long = 300000L
) : DiskCacheDataSourceRequest {
    override val cacheableId = "hofSections"
    override val relativePath = "hallOfFame/sections.json"
}
