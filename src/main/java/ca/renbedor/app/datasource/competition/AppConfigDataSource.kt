/*
 * Fetches the app configuration from RenbeDorApiV2 as an expiring value. A DiskCacheDataSource
 * built on AppConfig's serializer is handed to the base class as its cache layer. The base class
 * calls internalRead with an AppConfigDataSourceRequest.
 */
package ca.renbedor.app.datasource.competition

import ca.renbedor.app.datasource.DiskCacheDataSource
import ca.renbedor.app.http.RenbeDorApiV2
import ca.renbedor.app.model.competition.AppConfig
import ca.renbedor.app.service.storage.DiskStorage
import com.dralanor.trikot.datasources.BaseExpiringDataSource
import com.dralanor.trikot.datasources.ExpiringValue
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlinx.serialization.json.Json

class AppConfigDataSource(
    private val renbeDorApiV2: RenbeDorApiV2,
    diskStorage: DiskStorage,
    jsonParser: Json
) : BaseExpiringDataSource<AppConfigDataSourceRequest, AppConfig, ExpiringValue<AppConfig>>(
    DiskCacheDataSource(diskStorage, jsonParser, AppConfig.serializer())
) {

    override fun internalRead(request: AppConfigDataSourceRequest): Promise<ExpiringValue<AppConfig>> =
        renbeDorApiV2.fetchAppConfig()
            .onSuccessReturn {
                // Only the data field of the response is wrapped, because the disk cache
                // serializes with AppConfig.serializer() and needs an AppConfig, not the response
                // envelope.
                Promise.resolve(ExpiringValue.build(it.data, request))
            }
        .onError { print("Fetch App config error: $it") }
}
