/*
 * Fetches suggested friends for a card holder, in the same way FriendsDataSource fetches friends.
 * It caches FriendsSuggestionsData as JSON under its own folder, so suggestions and friends never
 * overwrite each other's files. Results are wrapped in an ExpiringValue built from the request.
 */
package ca.renbedor.app.datasource.friend

import ca.renbedor.app.datasource.DiskCacheDataSource
import ca.renbedor.app.http.RenbeDorApiV2
import ca.renbedor.app.model.FriendsSuggestionsData
import ca.renbedor.app.service.storage.DiskStorage
import com.dralanor.trikot.datasources.BaseExpiringDataSource
import com.dralanor.trikot.datasources.ExpiringValue
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlinx.serialization.json.Json

class FriendsSuggestionsDataSource(
    private val renbeDorApiV2: RenbeDorApiV2,
    diskStorage: DiskStorage,
    jsonParser: Json
) : BaseExpiringDataSource<FriendsSuggestionsDataSourceRequest, FriendsSuggestionsData, ExpiringValue<FriendsSuggestionsData>>(
    dataSource = DiskCacheDataSource(
        diskStorage = diskStorage,
        jsonParser = jsonParser,
        serializer = FriendsSuggestionsData.serializer()
    )
) {
    /**
     * The lambda parameter is named friends but holds the suggestions data. It is wrapped
     * unchanged and takes the request's one-minute default expiry.
     */
    override fun internalRead(request: FriendsSuggestionsDataSourceRequest): Promise<ExpiringValue<FriendsSuggestionsData>> {
        return renbeDorApiV2.fetchFriendsSuggestions(renbeDorCardId = request.renbeDorCardId)
            .onSuccessReturn { friends ->
                Promise.resolve(ExpiringValue.build(data = friends, request = request))
            }
    }
}
