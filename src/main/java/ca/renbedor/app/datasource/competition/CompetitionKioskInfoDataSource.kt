/*
 * Loads kiosk information for a kiosk within one competition from CompetitionsApi and wraps it as
 * an expiring value. A DiskCacheDataSource on CompetitionKioskResponse's serializer backs the base
 * class as its cache layer.
 */
package ca.renbedor.app.datasource.competition

import ca.renbedor.app.datasource.DiskCacheDataSource
import ca.renbedor.app.http.CompetitionsApi
import ca.renbedor.app.model.competition.CompetitionKioskResponse
import ca.renbedor.app.service.storage.DiskStorage
import com.dralanor.trikot.datasources.BaseExpiringDataSource
import com.dralanor.trikot.datasources.ExpiringValue
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlinx.serialization.json.Json

class CompetitionKioskInfoDataSource(
    private val competitionsApi: CompetitionsApi,
    diskStorage: DiskStorage,
    jsonParser: Json
) : BaseExpiringDataSource<CompetitionKioskInfoDataSourceRequest, CompetitionKioskResponse, ExpiringValue<CompetitionKioskResponse>>(
    DiskCacheDataSource(diskStorage, jsonParser, CompetitionKioskResponse.serializer())
) {

    /**
     * fetchKioskInfo takes kioskId first and competitionId second, so swapping the arguments would
     * quietly query another kiosk or competition.
     */
    override fun internalRead(request: CompetitionKioskInfoDataSourceRequest): Promise<ExpiringValue<CompetitionKioskResponse>> =
        competitionsApi.fetchKioskInfo(request.kioskId, request.competitionId)
            .onSuccessReturn {
                // The whole response is wrapped, matching the serializer given to the disk cache.
                Promise.resolve(ExpiringValue.build(it, request))
            }
            .onError { print("Fetch kiosk info error: $it") }
}
