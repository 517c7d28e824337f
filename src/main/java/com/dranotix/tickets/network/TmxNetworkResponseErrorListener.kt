/*
 * Serves as the Volley error callback and calls onError exactly once per failure.
 */
package com.dranotix.tickets.network

import com.android.volley.Response
import com.android.volley.VolleyError

/**
 * Hands a failed Volley request on to a [TmxNetworkRequestListener] with its HTTP status (-1 when
 * there was no response) and the body or message of the error.
 */
class TmxNetworkResponseErrorListener(private val listener: TmxNetworkRequestListener) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError?) {
        val response = error?.networkResponse
        // The response body wins over the exception message. A timeout, for example, has no
        // networkResponse, so onError gets -1 and the exception's message.
        val body = response?.data?.let { String(it) }
        listener.onError(response?.statusCode ?: -1, body ?: error?.localizedMessage)
    }
}
