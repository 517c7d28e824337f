/*
 * Cache durations, each with a factor of 1000; for example, SMALL_CACHE_TIME = 1000 * 60 * 5 =
 * 300000.
 */
package ca.renbedor.app.datasource

object DataSourceCacheValues {
    const val SUPER_SMALL_CACHE_TIME = 1000L * 60
    const val HYPER_SMALL_CACHE_TIME = 5000L
    const val SMALL_CACHE_TIME = 1000L * 60 * 5L
    const val SMALL_PLUS_CACHE_TIME = 1000L * 60 * 10L
    const val MEDIUM_CACHE_TIME = 1000L * 60 * 60L
    const val LONG_CACHE_TIME = 1000L * 60 * 60 * 24L
}
