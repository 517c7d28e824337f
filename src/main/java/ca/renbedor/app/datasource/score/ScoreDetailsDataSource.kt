/*
 * Loads one score's details from the golf network API by score id and wraps each successful result
 * with its request as an expiring value. The base data source gets a disk cache built from the
 * supplied storage, the JSON parser and the ScoreDetails serializer.
 */
package ca.renbedor.app.datasource.score

import ca.renbedor.app.datasource.DiskCacheDataSource
import ca.renbedor.app.http.GolfNetApi
import ca.renbedor.app.model.ScoreDetails
import ca.renbedor.app.service.storage.DiskStorage

import com.dralanor.trikot.datasources.BaseExpiringDataSource
import com.dralanor.trikot.datasources.ExpiringValue
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlinx.serialization.json.Json

class ScoreDetailsDataSource(
    private val golfNetApi: GolfNetApi,
    diskStorage: DiskStorage,
    jsonParser: Json
) : BaseExpiringDataSource<ScoreDetailsDataSourceRequest, ScoreDetails, ExpiringValue<ScoreDetails>>(
    DiskCacheDataSource(diskStorage, jsonParser, ScoreDetails.serializer())
) {
    override fun internalRead(request: ScoreDetailsDataSourceRequest): Promise<ExpiringValue<ScoreDetails>> {
        return golfNetApi.fetchScore(request.scoreId).onSuccessReturn {
            Promise.resolve(ExpiringValue.build(it, request))
        }
    }
}
