/*
 * Fetches an invite's event and tickets through a TransferInAppNetworkRequest on the shared queue,
 * and suspends until the request answers. A body Gson can't parse, or one it parses to null such
 * as an empty string, resumes with an empty response instead of failing, so only request errors
 * throw. Cancelling the coroutine cancels the request.
 */
package com.dranotix.tickets.transfer.inapp.details.remote

import android.content.Context
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.transfer.inapp.common.TransferInAppNetworkRequest
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The event and tickets of an invite (GET transfers/invites/{inviteId}.json).
 */
class EventDetailsApi(private val context: Context, private val requestQueue: TmxNetworkRequestQueue) {

    /**
     * Every field has a default, so a key missing from the body stays null.
     */
    data class InviteDetailsResponse(
        @SerializedName("event")
        val event: TmxEventListResponseBody.TmEvent? = null,
        @SerializedName("tickets")
        val tickets: List<EventTicket>? = null
    )

    suspend fun getInviteDetails(inviteId: String): InviteDetailsResponse = suspendCancellableCoroutine { cont ->
        val request = TransferInAppNetworkRequest(
            context,
            "${TmxGlobalConstants.TMX_BASE_URL}${TmxGlobalConstants.TMX_URL_CONFIG}/transfers/invites/$inviteId.json",
            responseCallback = { json ->
                cont.resume(runCatching { Gson().fromJson(json, InviteDetailsResponse::class.java) }.getOrNull() ?: InviteDetailsResponse())
            },
            errorCallback = { cont.resumeWithException(it) }
        )
        requestQueue.addNewRequest(request)
        cont.invokeOnCancellation { request.cancel() }
    }
}
