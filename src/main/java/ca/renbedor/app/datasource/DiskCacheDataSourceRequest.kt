/*
 * Request for a disk cache entry: a path plus expiry settings.
 */
package ca.renbedor.app.datasource

import com.dralanor.trikot.datasources.ExpiringDataSourceRequest

interface DiskCacheDataSourceRequest : ExpiringDataSourceRequest {
    val relativePath: String
}
