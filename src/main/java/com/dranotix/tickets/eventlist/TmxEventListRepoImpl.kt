/*
 * Turns one callback-based network request for the events list into a suspending call. getEvents
 * builds a GET request, enables it for the host, Archtics and Mfx backends, and queues it. It then
 * suspends until the listener resumes it with a Success or an Error; cancelling the caller cancels
 * the request.
 */
package com.dranotix.tickets.eventlist

import android.content.Context
import com.android.volley.Request
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener
import com.dranotix.tickets.network.TmxNetworkResponseListener
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Fetches the events list (events.json) from the tickets API, signed in with every backend that
 * has a token.
 */
class TmxEventListRepoImpl(
    private val context: Context,
    private val requestQueue: TmxNetworkRequestQueue
) : TmxEventListRepo {

    override suspend fun getEvents(): TmxEventListRepo.Response = suspendCancellableCoroutine { cont ->
        val listener = object : TmxNetworkRequestListener {
            override fun onResponse(responseString: String?) {
                // A body that fails to parse becomes an Error that still carries status 200,
                // together with a fixed message.
                val body = TmxEventListResponseBody.fromJson(responseString)
                cont.resume(
                    if (body != null) TmxEventListRepo.Response.Success(body)
                    else TmxEventListRepo.Response.Error(200, "Unreadable events list")
                )
            }

            override fun onError(errorCode: Int, localizedMessage: String?) {
                // Failures pass the listener's code and message through unchanged. The message may
                // be null, in which case the model builds one from the status.
                cont.resume(TmxEventListRepo.Response.Error(errorCode, localizedMessage))
            }
        }
        val request = TmxNetworkRequest(
            context,
            Request.Method.GET,
            TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + TmxGlobalConstants.TMX_EVENTLIST_URL_PATH,
            null,
            true,
            true,
            true,
            TmxNetworkResponseListener(listener),
            TmxNetworkResponseErrorListener(listener)
        )
        request.enableHostRequest(true)
        request.enableArchticsRequest(true)
        request.enableMfxRequest(true)
        requestQueue.addNewRequest(request)
        // A coroutine cancelled while it waits also cancels the queued request.
        cont.invokeOnCancellation { request.cancel() }
    }
}
