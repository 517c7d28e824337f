/*
 * Loads one card's member media from the API and caches it on disk as JSON through the
 * DiskCacheDataSource handed to the expiring base class. The base class takes the requests, and
 * internalRead supplies the network path.
 */
package ca.renbedor.app.datasource.media

import ca.renbedor.app.datasource.DiskCacheDataSource
import ca.renbedor.app.http.RenbeDorApiV2
import ca.renbedor.app.model.MemberMediaResponse
import ca.renbedor.app.service.storage.DiskStorage

import com.dralanor.trikot.datasources.BaseExpiringDataSource
import com.dralanor.trikot.datasources.ExpiringValue
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlinx.serialization.json.Json

class MemberMediasDataSource(
    private val renbeDorApiV2: RenbeDorApiV2,
    diskStorage: DiskStorage,
    jsonParser: Json,
) : BaseExpiringDataSource<MemberMediasDataSourceRequest, MemberMediaResponse, ExpiringValue<MemberMediaResponse>>(
    dataSource = DiskCacheDataSource(
        diskStorage = diskStorage,
        jsonParser = jsonParser,
        serializer = MemberMediaResponse.serializer(),
    )
) {

    /**
     * Fetches by card id alone, so requests that differ only in requestType or expiry hit the same
     * endpoint; the success handler wraps the response and the request in an ExpiringValue.
     */
    override fun internalRead(request: MemberMediasDataSourceRequest): Promise<ExpiringValue<MemberMediaResponse>> {
        return renbeDorApiV2.fetchMemberMedias(renbeDorCardId = request.renbeDorCardId)
            .onSuccessReturn { response ->
                Promise.resolve(ExpiringValue.build(response, request))
            }
    }
}
