/*
 * Loads health statistics for one card and stat type from the RenbeDor API, behind an expiring
 * data source with a disk cache. The constructor builds a DiskCacheDataSource for the same data
 * type and hands it to the base class. internalRead makes the network call and wraps the result as
 * an expiring value.
 */
package ca.renbedor.app.datasource.healthstats

import ca.renbedor.app.datasource.DiskCacheDataSource
import ca.renbedor.app.http.RenbeDorApiV2
import ca.renbedor.app.model.QueryHealthStatsData
import ca.renbedor.app.service.storage.DiskStorage
import com.dralanor.trikot.datasources.BaseExpiringDataSource
import com.dralanor.trikot.datasources.ExpiringValue
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlinx.serialization.json.Json

class QueryHealthStatsDataSource(
    private val renbeDorApiV2: RenbeDorApiV2,
    diskStorage: DiskStorage,
    jsonParser: Json
) : BaseExpiringDataSource<QueryHealthStatsDataSourceRequest, QueryHealthStatsData, ExpiringValue<QueryHealthStatsData>>(
    DiskCacheDataSource(diskStorage, jsonParser, QueryHealthStatsData.serializer())
) {

    override fun internalRead(request: QueryHealthStatsDataSourceRequest): Promise<ExpiringValue<QueryHealthStatsData>> {
        return renbeDorApiV2.queryHealthStats(request.renbeDorCardId, request.type).onSuccessReturn {
            // ExpiringValue.build pairs the fetched payload with the request, which carries the
            // lifetime in milliseconds.
            Promise.resolve(ExpiringValue.build(it, request))
        }
    }
}
