/*
 * Fetches a member's score statistics summary from the golf network API and wraps each successful
 * result as an expiring value. A disk cache is built from the supplied storage, JSON parser and
 * the summary serializer, and it is handed to the base data source. The network, card and range
 * for the fetch come from the request.
 */
package ca.renbedor.app.datasource.member.statistics

import ca.renbedor.app.datasource.DiskCacheDataSource
import ca.renbedor.app.http.GolfNetApi
import ca.renbedor.app.model.MemberScoreStatisticsSummary
import ca.renbedor.app.service.storage.DiskStorage

import com.dralanor.trikot.datasources.BaseExpiringDataSource
import com.dralanor.trikot.datasources.ExpiringValue
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlinx.serialization.json.Json

class MemberScoreStatisticsSummaryDataSource(
    private val golfNetApi: GolfNetApi,
    diskStorage: DiskStorage,
    jsonParser: Json
) : BaseExpiringDataSource<MemberScoreStatisticsSummaryDataSourceRequest, MemberScoreStatisticsSummary, ExpiringValue<MemberScoreStatisticsSummary>>(
    DiskCacheDataSource(diskStorage, jsonParser, MemberScoreStatisticsSummary.serializer())
) {
    override fun internalRead(request: MemberScoreStatisticsSummaryDataSourceRequest): Promise<ExpiringValue<MemberScoreStatisticsSummary>> {
        // Only a successful fetch is mapped here, wrapped together with the request that produced
        // it.
        return golfNetApi.fetchMemberScoreStatisticsSummary(request.networkId, request.renbeDorCardId, request.range, null).onSuccessReturn {
            Promise.resolve(ExpiringValue.build(it, request))
        }
    }
}
