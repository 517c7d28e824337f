// Stand-in for the missing com.dralanor.trikot library (datasources), written from this project's callers.
package com.dralanor.trikot.datasources

/**
 * A value with the time (epoch milliseconds) after which it is no longer fresh.
 */
open class ExpiringValue<T>(val value: T, val expiredEpoch: Long) {

    val isExpired: Boolean
        get() = System.currentTimeMillis() >= expiredEpoch

    override fun equals(other: Any?): Boolean =
        other is ExpiringValue<*> && other.value == value && other.expiredEpoch == expiredEpoch

    override fun hashCode(): Int = (value?.hashCode() ?: 0) * 31 + expiredEpoch.hashCode()

    override fun toString(): String = "ExpiringValue(value=$value, expiredEpoch=$expiredEpoch)"

    companion object {
        /**
         * [data], fresh from now for the request's lifetime (none when the request has none).
         */
        fun <T> build(data: T, request: DataSourceRequest): ExpiringValue<T> {
            val lifetime = (request as? ExpiringDataSourceRequest)?.expiredInMilliseconds ?: 0L
            return ExpiringValue(data, System.currentTimeMillis() + lifetime)
        }
    }
}
