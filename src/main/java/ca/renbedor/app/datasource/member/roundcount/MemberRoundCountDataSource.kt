/*
 * Reads a member's round count from the network API and wraps each result in an ExpiringValue
 * built from the request, while the base class is handed a disk cache that serializes
 * MemberRoundCount with the given Json parser.
 */
package ca.renbedor.app.datasource.member.roundcount

import ca.renbedor.app.datasource.DiskCacheDataSource
import ca.renbedor.app.http.GolfNetApi
import ca.renbedor.app.model.MemberRoundCount
import ca.renbedor.app.service.storage.DiskStorage

import com.dralanor.trikot.datasources.BaseExpiringDataSource
import com.dralanor.trikot.datasources.ExpiringValue
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlinx.serialization.json.Json

class MemberRoundCountDataSource(
    private val golfNetApi: GolfNetApi,
    diskStorage: DiskStorage,
    jsonParser: Json
) : BaseExpiringDataSource<MemberRoundCountDataSourceRequest, MemberRoundCount, ExpiringValue<MemberRoundCount>>(
    DiskCacheDataSource(diskStorage, jsonParser, MemberRoundCount.serializer())
) {
    /**
     * Expiry comes from the request's expiredInMilliseconds, which is 300000 ms (5 × 60 × 1000)
     * unless the caller sets another value.
     */
    override fun internalRead(request: MemberRoundCountDataSourceRequest): Promise<ExpiringValue<MemberRoundCount>> = golfNetApi
        .fetchMemberRoundCount(request.networkId, request.renbeDorCardId, request.range, null)
        .onSuccessReturn { Promise.resolve(ExpiringValue.build(it, request)) }
}
