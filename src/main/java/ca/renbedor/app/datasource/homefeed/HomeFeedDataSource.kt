/*
 * Fetches one home-feed page for a card from the RenbeDor API, behind an expiring data source with
 * a disk cache. The base class receives a DiskCacheDataSource for HomeFeedData, and internalRead
 * does only the network call, stamping the page as an expiring value.
 */
package ca.renbedor.app.datasource.homefeed

import ca.renbedor.app.datasource.DiskCacheDataSource
import ca.renbedor.app.http.RenbeDorApiV2
import ca.renbedor.app.model.HomeFeedData
import ca.renbedor.app.service.storage.DiskStorage
import com.dralanor.trikot.datasources.BaseExpiringDataSource
import com.dralanor.trikot.datasources.ExpiringValue
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlinx.serialization.json.Json

class HomeFeedDataSource(
    private val renbeDorApiV2: RenbeDorApiV2,
    diskStorage: DiskStorage,
    jsonParser: Json
) : BaseExpiringDataSource<HomeFeedDataSourceRequest, HomeFeedData, ExpiringValue<HomeFeedData>>(
    DiskCacheDataSource(diskStorage, jsonParser, HomeFeedData.serializer())
) {

    /**
     * Public so that PageableHomeFeedDataSource can call it directly for later pages instead of
     * going through read.
     */
    public override fun internalRead(request: HomeFeedDataSourceRequest): Promise<ExpiringValue<HomeFeedData>> {
        return renbeDorApiV2.fetchHomeFeed(request.renbeDorCardId, request.pageNumber).onSuccessReturn {
            Promise.resolve(ExpiringValue.build(it, request))
        }
    }
}
