/*
 * Each request gets one listener; the Volley success and error adapters forward their callbacks to
 * it.
 */
package com.dranotix.tickets.network

/**
 * Receives the outcome of a tickets API request: the body as text, or the HTTP status and the
 * error message.
 */
interface TmxNetworkRequestListener {
    fun onResponse(responseString: String?)

    fun onError(errorCode: Int, localizedMessage: String?)
}
