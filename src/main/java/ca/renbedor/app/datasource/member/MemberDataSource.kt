/*
 * Fetches a Member by card id from the V2 API and wraps it in an expiring value built with the
 * request. The base class is given a disk cache that stores Member as JSON using the supplied
 * parser and storage.
 */
package ca.renbedor.app.datasource.member

import ca.renbedor.app.datasource.DiskCacheDataSource
import ca.renbedor.app.http.RenbeDorApiV2
import ca.renbedor.app.model.Member
import ca.renbedor.app.service.storage.DiskStorage
import com.dralanor.trikot.datasources.BaseExpiringDataSource
import com.dralanor.trikot.datasources.ExpiringValue
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlinx.serialization.json.Json

/**
 * The disk storage and JSON parser are used only to build the cache handed to the base class; only
 * the API is kept as a field.
 */
class MemberDataSource(
    private val renbeDorApiV2: RenbeDorApiV2,
    diskStorage: DiskStorage,
    jsonParser: Json
) : BaseExpiringDataSource<MemberDataSourceRequest, Member, ExpiringValue<Member>>(
        DiskCacheDataSource(diskStorage, jsonParser, Member.serializer())
) {

    /**
     * The forceRefresh flag goes straight to the API call and is separate from the request's cache
     * type; only a successful fetch is wrapped.
     */
    override fun internalRead(request: MemberDataSourceRequest): Promise<ExpiringValue<Member>> =
            renbeDorApiV2.fetchMember(request.renbeDorCardId, request.forceRefresh).onSuccessReturn {
                Promise.resolve(ExpiringValue.build(it, request))
            }
}
