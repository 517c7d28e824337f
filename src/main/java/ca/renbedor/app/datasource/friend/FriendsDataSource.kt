/*
 * Fetches a card holder's friends from the V2 API and keeps them in a disk cache that stores
 * FriendsData as JSON. The request's one-minute default expiry makes this list go stale far sooner
 * than the facility data.
 */
package ca.renbedor.app.datasource.friend

import ca.renbedor.app.datasource.DiskCacheDataSource
import ca.renbedor.app.http.RenbeDorApiV2
import ca.renbedor.app.model.FriendsData
import ca.renbedor.app.service.storage.DiskStorage
import com.dralanor.trikot.datasources.BaseExpiringDataSource
import com.dralanor.trikot.datasources.ExpiringValue
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlinx.serialization.json.Json

class FriendsDataSource(
    private val renbeDorApiV2: RenbeDorApiV2,
    diskStorage: DiskStorage,
    jsonParser: Json
) : BaseExpiringDataSource<FriendsDataSourceRequest, FriendsData, ExpiringValue<FriendsData>>(
    dataSource = DiskCacheDataSource(
        diskStorage = diskStorage,
        jsonParser = jsonParser,
        serializer = FriendsData.serializer()
    )
) {
    /**
     * Only renbeDorCardId is sent to the API. The response is wrapped with the request, so the
     * request's expiry and path apply to it.
     */
    override fun internalRead(request: FriendsDataSourceRequest): Promise<ExpiringValue<FriendsData>> {
        return renbeDorApiV2.fetchFriends(renbeDorCardId = request.renbeDorCardId)
            .onSuccessReturn { friends ->
                Promise.resolve(ExpiringValue.build(data = friends, request = request))
            }
    }
}
