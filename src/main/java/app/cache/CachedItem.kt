/*
 * Wraps a value with an expiry fixed at construction: the current clock time plus the validity
 * duration. Equality and hashing compare only the value and the duration, so two wrappers made at
 * different times are equal.
 */
package app.cache

class CachedItem<T>(val item: T, private val itemValidity: Long) {
    val expiresAt = System.currentTimeMillis() + itemValidity

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CachedItem<*>) return false

        if (item != other.item) return false
        if (itemValidity != other.itemValidity) return false

        return true
    }

    override fun hashCode(): Int {
        var result = item?.hashCode() ?: 0
        result = 31 * result + itemValidity.hashCode()
        return result
    }

    override fun toString(): String {
        return "CachedItem(item=$item, itemValidity=$itemValidity)"
    }
}
