// Stand-in for the missing com.dralanor.trikot library (http), written from this project's callers.
package com.dralanor.trikot.http

/**
 * Whether a request may be answered by an HTTP cache.
 */
enum class CachePolicy {
    USE_PROTOCOL_CACHE_POLICY,
    RELOAD_IGNORING_CACHE_DATA
}
