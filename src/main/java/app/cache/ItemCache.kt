package app.cache

import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

/**
 * Simple cache for storing a single item or a list of items by key
 */
class ItemCache<T>(
    private val validityMillis: Long = 1000 * 3600
) {
    private val itemsByKey = mutableMapOf<String, CachedItem<T>>()
    private var lastItem: CachedItem<T>? = null

    /**
     * A null key stores the single lastItem slot, replacing any earlier one.
     */
    suspend fun put(key: String?, item: T) {
        // Skips the write when the caller's coroutine was cancelled, so a cancelled load does not
        // cache its result.
        if (!coroutineContext.isActive) {
            return
        }
        if (key != null) {
            itemsByKey[key] = CachedItem(item, validityMillis)
        } else {
            lastItem = CachedItem(item, validityMillis)
        }
    }

    /**
     * Returns items with no expiry check.
     */
    fun getItems(): List<T> {
        return itemsByKey.values.map { cachedItem ->
            cachedItem.item
        }
    }

    fun getValidItem(cachedItem: CachedItem<T>?): T? {
        // Valid only strictly before expiresAt; at exactly expiresAt the item is treated as
        // expired.
        return if (cachedItem != null && System.currentTimeMillis() < cachedItem.expiresAt) {
            cachedItem.item
        } else {
            null
        }
    }

    /**
     * Get the item cached under the key if it is still valid, if not call the [load] function to fetch it
     */
    suspend fun getOrLoad(key: String?, load: suspend () -> T?): T? {
        // The loaded value is not stored here; callers must call put to cache it.
        return (if (key != null) getValidItem(itemsByKey[key]) else getValidItem(lastItem))
            ?: load.invoke()
    }

    /**
     * Any cached item, even an expired one, prevents a load; only an empty map triggers load.
     */
    suspend fun getAllOrLoad(load: suspend () -> List<T>): List<T> {
        val items = getItems()
        return if (items.isNotEmpty()) {
            items
        } else {
            load.invoke()
        }
    }

    fun clear() {
        itemsByKey.clear()
        // Drops both the keyed items and the keyless slot.
        lastItem = null
    }
}
