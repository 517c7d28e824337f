/*
 * Sets x-api-key to the shared key on every request, replacing any value the request already had.
 */
package app.session

import app.di2.RogServer
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the middleware service's key header.
 */
class ApiKeyInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("x-api-key", RogServer.apiKey).build())
}
