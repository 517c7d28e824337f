/*
 * Sets the key header on every request and adds a bearer Authorization header only when a token is
 * stored.
 */
package app.session

import app.di2.RogServer
import app.expert.LabeledNode
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the video service's headers: its key, and the stored access token as a bearer token once
 * there is one (the guest check-in and token refresh calls go out without it).
 */
class AuthInterceptor(private val tokens: LabeledNode) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder().header("x-api-key", RogServer.apiKey)
        // A null or empty token adds no Authorization header, and header() replaces any
        // Authorization value the request already carried.
        tokens.note?.takeIf { it.isNotEmpty() }?.let { builder.header("Authorization", "Bearer $it") }
        return chain.proceed(builder.build())
    }
}
