/*
 * Rewrites the cache headers of every response so that the cache's freshness rule is set by the
 * app rather than by the server.
 */
package app.session

import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Network interceptor that lets the HTTP cache keep each response for the given time, whatever
 * cache headers the server sent.
 */
class CacheInterceptor(private val maxAge: Int, private val timeUnit: TimeUnit) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request()).newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", CacheControl.Builder().maxAge(maxAge, timeUnit).build().toString())
            .build()
}
