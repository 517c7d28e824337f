/*
 * A DELETE request for cancelling a transfer that can rewrite the JSON body before it is
 * delivered. When the response has the polling-rate header, the parsed body gets that rate
 * converted to milliseconds and is serialized again. Results and errors reach the given
 * TmxNetworkRequestListener through the response and error listener wrappers.
 */
package com.dranotix.tickets.transfer

import android.content.Context
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener
import com.dranotix.tickets.network.TmxNetworkResponseListener

internal class CancelTransferNetworkRequest(
    url: String,
    requestBody: String,
    tmxNetworkRequestListener: TmxNetworkRequestListener,
    context: Context
) : TmxNetworkRequest(context,
        Request.Method.DELETE,
        url,
        requestBody,
        true,
        true,
        true,
        TmxNetworkResponseListener(tmxNetworkRequestListener),
        TmxNetworkResponseErrorListener(tmxNetworkRequestListener)
) {

    override fun parseNetworkResponse(response: NetworkResponse?): Response<String>? {
        val networkResponse = super.parseNetworkResponse(response)
        val networkJsonString = networkResponse?.result
        val headers = response?.headers

        // The body is rewritten only when there is a body, there are headers, and the polling-rate
        // header is present. In every other case the superclass result is returned unchanged.
        if (networkJsonString != null && headers != null) {
            if (headers.containsKey("x-tmx-host-transfer-polling-rate-seconds")) {
                val resBody = Gson().fromJson<TmxCancelTransferResponseBody>(
                    networkJsonString, TmxCancelTransferResponseBody::class.java
                )

                // header value is in seconds
                val pollingRate: Long = headers["x-tmx-host-transfer-polling-rate-seconds"]?.toLong()?.times(BASE_TO_MILLI)
                    ?: DEFAULT_POLLING_RATE.toLong()

                // For example, a header value of "3" gives 3 * 1000 = 3000 ms, and a null header
                // value falls back to 5000. copy keeps every other field of the body and replaces
                // only pollingRate.
                val updatedResBody = resBody!!.copy(pollingRate = pollingRate)
                val updatedNetworkJsonString = Gson().toJson(updatedResBody)

                // The new JSON string replaces the original result, while the cache entry is still
                // built from the raw response headers.
                return Response.success(
                    updatedNetworkJsonString,
                    HttpHeaderParser.parseCacheHeaders(response)
                )
            }
        }

        return networkResponse
    }

    companion object {
        /**
         * Fallback polling rate in milliseconds.
         */
        const val DEFAULT_POLLING_RATE = 5000
        /**
         * Multiplier from seconds to milliseconds.
         */
        const val BASE_TO_MILLI = 1000
    }
}
