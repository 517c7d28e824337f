/*
 * Caches values as JSON files in the CACHE area of DiskStorage for the expiring data source base.
 * A read decodes the file and sets its expiry to the file's last-modified time plus the request's
 * lifetime. Any storage or decoding failure is turned into NotInCacheError, so callers see every
 * problem as a cache miss.
 */
package ca.renbedor.app.datasource

import ca.renbedor.app.service.storage.DiskStorage
import ca.renbedor.app.service.storage.StorageType
import com.dralanor.trikot.datasources.BaseExpiringDataSource
import com.dralanor.trikot.datasources.ExpiringValue
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class DiskCacheDataSource<R: DiskCacheDataSourceRequest, T>(
    private val diskStorage: DiskStorage,
    private val jsonParser: Json,
    private val serializer: KSerializer<T>
) : BaseExpiringDataSource<R, T, ExpiringValue<T>>() {

    override fun internalRead(request: R): Promise<ExpiringValue<T>> {
        return diskStorage.read(
            relativePath = request.relativePath,
            type = StorageType.CACHE
        ).onSuccessReturn { cacheRead ->
            try {
                // Expiry example: lastModifiedEpoch 1000000 plus expiredInMilliseconds 300000
                // gives an expiry of 1300000.
                Promise.resolve(
                    ExpiringValue(
                        jsonParser.decodeFromString(serializer, cacheRead.fileData),
                        cacheRead.lastModifiedEpoch + request.expiredInMilliseconds
                    )
                )
            } catch (e: SerializationException) {
                println("DiskCacheDataSource: deserialize exception: ${e.message ?: e.toString()} ")
                // An unreadable file counts as a miss, the same as a missing one.
                Promise.reject(NotInCacheError())
            }
        } .onErrorReturn { _ ->
            Promise.reject(NotInCacheError())
        }
    }

    /**
     * Only the value is written, because on a later read the expiry is rebuilt from the file's
     * modification time; null data writes nothing.
     */
    override fun save(request: R, data: ExpiringValue<T>?) {
        data?.let {
            diskStorage.write(
                data = jsonParser.encodeToString(serializer, it.value),
                relativePath = request.relativePath,
                type = StorageType.CACHE
            ).onError { e ->
                println("Write error for request: $request.")
            }
        }
    }
}
