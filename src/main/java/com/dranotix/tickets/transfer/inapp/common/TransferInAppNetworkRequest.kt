/*
 * Adapts TmxNetworkRequest to Kotlin lambdas: the Volley listeners forward the body and the
 * errors. Host, Archtics and MFX request handling are switched on at construction, and any extra
 * headers are laid over the base headers.
 */
package com.dranotix.tickets.transfer.inapp.common

import android.content.Context
import com.android.volley.Request
import com.android.volley.Response
import com.dranotix.tickets.network.TmxNetworkRequest

/**
 * A tickets API request of the transfer screens, answered through plain callbacks, with extra
 * headers on top of the usual ones.
 */
class TransferInAppNetworkRequest(
    context: Context,
    url: String,
    method: Int = Request.Method.GET,
    requestBody: String? = null,
    responseCallback: (String) -> Unit,
    errorCallback: (Throwable) -> Unit,
    private val headersExtra: Map<String, String>? = null
) : TmxNetworkRequest(
    context, method, url, requestBody, true, true, true,
    Response.Listener<String> { responseCallback(it.orEmpty()) },
    Response.ErrorListener { errorCallback(it) }
) {
    // Runs for every instance, so each request of the transfer screens has all three enabled.
    init {
        enableHostRequest(true)
        enableArchticsRequest(true)
        enableMfxRequest(true)
    }

    override fun getHeaders(): MutableMap<String, String> =
        super.getHeaders().also { headers -> headersExtra?.let { headers.putAll(it) } }
}
