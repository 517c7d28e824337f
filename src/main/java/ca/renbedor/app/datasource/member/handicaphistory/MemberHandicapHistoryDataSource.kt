/*
 * Fetches a member's handicap history points from the GolfNet API for a network, card and filter,
 * and wraps the list in an expiring value built with the request. The base class is given a disk
 * cache that stores the whole list as one JSON array, using the supplied parser and storage.
 */
package ca.renbedor.app.datasource.member.handicaphistory

import ca.renbedor.app.datasource.DiskCacheDataSource
import ca.renbedor.app.http.GolfNetApi
import ca.renbedor.app.model.MemberHandicapHistoryPoint
import ca.renbedor.app.service.storage.DiskStorage
import com.dralanor.trikot.datasources.BaseExpiringDataSource
import com.dralanor.trikot.datasources.ExpiringValue
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Storage and parser serve only the list cache passed to the base class.
 */
class MemberHandicapHistoryDataSource(
    private val golfNetApi: GolfNetApi,
    diskStorage: DiskStorage,
    jsonParser: Json
) : BaseExpiringDataSource<MemberHandicapHistoryDataSourceRequest, List<MemberHandicapHistoryPoint>, ExpiringValue<List<MemberHandicapHistoryPoint>>>(
        DiskCacheDataSource(diskStorage, jsonParser, ListSerializer(MemberHandicapHistoryPoint.serializer()))
) {

    /**
     * The network id, card id and filter come from the request; the fourth argument is always null
     * here.
     */
    override fun internalRead(request: MemberHandicapHistoryDataSourceRequest): Promise<ExpiringValue<List<MemberHandicapHistoryPoint>>> =
        golfNetApi.fetchHandicapHistory(
            request.networkId,
            request.renbeDorCardId,
            request.filter,
            null
        ).onSuccessReturn {
            // Runs only on a successful fetch; the whole list, even an empty one, is wrapped with
            // the request.
            Promise.resolve(ExpiringValue.build(it, request))
        }
}
