/*
 * Adds the session headers to a per-call copy of the request. RetrofitObject creates a new
 * instance with fresh Data for every call.
 */
package com.dranotix.tickets.network.retrofit

import com.dranotix.tickets.network.TmxNetworkRequest
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the signed-in member's tokens and member id to a tickets API call; a backend without a
 * token gets no header.
 */
class SessionInterceptor(private val data: Data) : Interceptor {

    data class Data(
        val hostAccessToken: String,
        val archticsAccessToken: String,
        val memberId: String,
        val hostEmail: String,
        val archticsEmail: String
    )

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        if (data.hostAccessToken.isNotEmpty()) {
            builder.header(TmxNetworkRequest.TMX_HEADER_ACCESS_TOKEN_HOST_KEY, data.hostAccessToken)
        }
        /**
         * The member id goes out only with an Archtics token. A host-only session sends just its
         * host token, and an empty Archtics token sends neither header.
         */
        if (data.archticsAccessToken.isNotEmpty()) {
            builder.header(TmxNetworkRequest.TMX_HEADER_ACCESS_TOKEN_ARCHTICS_KEY, data.archticsAccessToken)
            builder.header(MEMBER_ID_HEADER, data.memberId)
        }
        return chain.proceed(builder.build())
    }

    private companion object {
        const val MEMBER_ID_HEADER = "Member-Id"
    }
}
