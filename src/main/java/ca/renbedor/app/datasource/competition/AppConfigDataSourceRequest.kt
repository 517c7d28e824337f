/*
 * Sets the cache key, file and lifetime for app config reads. Every instance shares the key
 * appConfig, stored in appConfig.json, with a lifetime of 600,000 ms.
 */
package ca.renbedor.app.datasource.competition

import ca.renbedor.app.datasource.DiskCacheDataSourceRequest
import com.dralanor.trikot.datasources.DataSourceRequest

class AppConfigDataSourceRequest(
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE,
) : DiskCacheDataSourceRequest {
    override val cacheableId: String = "appConfig"
    override val expiredInMilliseconds: Long = 10 * 60 * 1000L // 10 minutes
    override val relativePath: String = "$cacheableId.json"
}
