/*
 * Fetches one slice of a member's score history, chosen by take, skip and a filter, and wraps it
 * in an ExpiringValue built from the request; a disk cache that serializes
 * MemberScoreHistoryResponse with the given Json parser backs the base class.
 */
package ca.renbedor.app.datasource.member.scorehistory

import ca.renbedor.app.datasource.DiskCacheDataSource
import ca.renbedor.app.http.GolfNetApi
import ca.renbedor.app.model.MemberScoreHistoryResponse
import ca.renbedor.app.service.storage.DiskStorage

import com.dralanor.trikot.datasources.BaseExpiringDataSource
import com.dralanor.trikot.datasources.ExpiringValue
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlinx.serialization.json.Json

class MemberScoreHistoryDataSource(
    private val golfNetApi: GolfNetApi,
    diskStorage: DiskStorage,
    jsonParser: Json
) : BaseExpiringDataSource<MemberScoreHistoryDataSourceRequest, MemberScoreHistoryResponse, ExpiringValue<MemberScoreHistoryResponse>>(
    DiskCacheDataSource(diskStorage, jsonParser, MemberScoreHistoryResponse.serializer())
) {
    /**
     * The take, skip and filter values go to the API unchanged, and the request itself goes to
     * ExpiringValue.build, which gives the value its expiry.
     */
    override fun internalRead(request: MemberScoreHistoryDataSourceRequest): Promise<ExpiringValue<MemberScoreHistoryResponse>> = golfNetApi
        .fetchScoreHistory(request.renbeDorCardId, request.take, request.skip, request.filter, null)
        .onSuccessReturn { Promise.resolve(ExpiringValue.build(it, request)) }
}
