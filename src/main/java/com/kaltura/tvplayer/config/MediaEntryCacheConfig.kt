/*
 * Mutable media entry cache settings. By default caching is off, the cache holds 15 entries and
 * timeoutMs is 86400000, which is 24 hours.
 */
package com.kaltura.tvplayer.config

data class MediaEntryCacheConfig @JvmOverloads constructor(
    var allowMediaEntryCaching: Boolean = false,
    var maxMediaEntryCacheSize: Int = 15,
    var timeoutMs: Int = 86400000,
)
