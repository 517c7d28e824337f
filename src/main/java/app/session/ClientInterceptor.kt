/*
 * Gives every request the shared key as a bearer Authorization header and asks for JSON with
 * Accept, replacing any earlier values of both.
 */
package app.session

import app.di2.RogServer
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the search service's headers: the key as a bearer token and a JSON body type.
 */
class ClientInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("Authorization", "Bearer " + RogServer.apiKey)
                .header("Accept", "application/json")
                .build()
        )
}
