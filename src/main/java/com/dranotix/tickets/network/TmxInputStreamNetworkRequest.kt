/*
 * Volley request that returns the raw response body as a byte array and keeps responses out of
 * Volley's cache. Optional form parameters are supplied through getParams, the parsed bytes go
 * unchanged to the listener, and an error's response body is attached to the error as the message
 * of its cause.
 */
package com.dranotix.tickets.network

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser

class TmxInputStreamNetworkRequest(
    method: Int,
    mUrl: String,
    errorListener: Response.ErrorListener,
    private val listener: Response.Listener<ByteArray>,
    private val params: HashMap<String, String>?
) : Request<ByteArray>(method, mUrl, errorListener) {

    init {
        setShouldCache(false)
    }

    override fun getParams(): Map<String, String>? {
        return params
    }

    override fun deliverResponse(response: ByteArray) {
        listener.onResponse(response)
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<ByteArray> {
        return Response.success(
            response.data,
            HttpHeaderParser.parseCacheHeaders(response)
        )
    }

    override fun parseNetworkError(volleyError: VolleyError?): VolleyError? {
        if (volleyError?.networkResponse != null) {
            // An empty body yields a null message rather than an empty string; otherwise the bytes
            // are decoded with Kotlin's default UTF-8.
            val errorString = if (volleyError.networkResponse.data.isEmpty()) null else String(volleyError.networkResponse.data)
            volleyError.initCause(
                VolleyError(errorString)
            )
        }
        return volleyError
    }
}
