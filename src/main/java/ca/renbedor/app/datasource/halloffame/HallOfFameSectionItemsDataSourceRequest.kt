/*
 * Request for one hall of fame section's items, keyed by section id so that each section has its
 * own cache entry.
 */
package ca.renbedor.app.datasource.halloffame

import ca.renbedor.app.datasource.DiskCacheDataSourceRequest

import com.dralanor.trikot.datasources.DataSourceRequest

class HallOfFameSectionItemsDataSourceRequest(
    val sectionId: Int,
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE,
    override val expiredInMilliseconds: Long = 300000L
) : DiskCacheDataSourceRequest {
    override val cacheableId: String = "$sectionId"
    /**
     * For section 7, this gives hallOfFame/sectionItems-7.json.
     */
    override val relativePath = "hallOfFame/sectionItems-$cacheableId.json"
}
