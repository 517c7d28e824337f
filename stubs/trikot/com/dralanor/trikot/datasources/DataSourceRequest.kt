// Stand-in for the missing com.dralanor.trikot library (datasources), written from this project's callers.
package com.dralanor.trikot.datasources

/**
 * A read of a data source: [cacheableId] keys what is kept for it, [requestType] says whether a
 * kept value may answer it.
 */
interface DataSourceRequest {
    val cacheableId: String

    val requestType: Type
        get() = Type.USE_CACHE

    enum class Type {
        /** A kept value answers while it is fresh. */
        USE_CACHE,

        /** The source is asked again, whatever is kept. */
        REFRESH_CACHE
    }
}

/**
 * A request whose value stays fresh for [expiredInMilliseconds].
 */
interface ExpiringDataSourceRequest : DataSourceRequest {
    val expiredInMilliseconds: Long
}
