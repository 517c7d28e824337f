/*
 * Decides per request whether the network may be used, based on the connection state at the moment
 * of the call.
 */
package app.session

import app.network.NetworkStatusProvider
import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Without a connection, requests are answered from the HTTP cache, however old the stored
 * response is (up to a week); with one, they go out unchanged.
 */
class OfflineCacheInterceptor(private val networkStatusProvider: NetworkStatusProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (networkStatusProvider.isConnected()) {
            return chain.proceed(request)
        }
        // With only-if-cached, the network is never touched. If no stored response is within the
        // 7-day staleness limit, OkHttp answers with a 504 instead of a cached body.
        return chain.proceed(
            request.newBuilder()
                .cacheControl(CacheControl.Builder().onlyIfCached().maxStale(7, TimeUnit.DAYS).build())
                .build()
        )
    }
}
