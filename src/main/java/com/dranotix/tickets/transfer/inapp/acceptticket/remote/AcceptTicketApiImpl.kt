/*
 * Turns one callback-based accept request into a suspending call. The body carries the event and
 * order ids, the request goes on the shared queue, and the coroutine resumes with the parsed
 * answer or throws. An answer without a polling key counts as a failure, so a caller that gets a
 * result always has a non-empty key to poll with.
 */
package com.dranotix.tickets.transfer.inapp.acceptticket.remote

import android.content.Context
import com.android.volley.Request
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.transfer.inapp.polling.AcceptInviteResponse
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingNetworkRequest
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Accepts an invite (POST transfers/{inviteId}/accept.json); the answer gives the key to poll the
 * transfer with.
 */
class AcceptTicketApiImpl(private val context: Context, private val requestQueue: TmxNetworkRequestQueue) {

    suspend fun acceptInvite(inviteId: String, eventId: String, orderId: String?): AcceptInviteResponse =
        suspendCancellableCoroutine { cont ->
            val body = com.google.gson.JsonObject().apply {
                addProperty("event_id", eventId)
                addProperty("order_id", orderId)
            }
            // The request is typed with TransferPollingResponse, but success hands back raw JSON,
            // which AcceptInviteResponse parses.
            val request = TransferPollingNetworkRequest<TransferPollingResponse>(
                context,
                "${TmxGlobalConstants.TMX_BASE_URL}${TmxGlobalConstants.TMX_URL_CONFIG}/transfers/$inviteId/accept.json",
                successCallback = { json ->
                    val response = AcceptInviteResponse.fromJson(json)
                    if (response?.pollingKey.isNullOrEmpty()) {
                        // A null parse result and a null or empty key are treated the same way.
                        cont.resumeWithException(IllegalStateException("No polling key in the accept answer"))
                    } else {
                        // The !! cannot fail, because a null response already made the key check
                        // above true.
                        cont.resume(response!!)
                    }
                },
                errorCallback = { cont.resumeWithException(it) },
                requestBody = body.toString(),
                httpMethod = Request.Method.POST,
                // The polling request sends only the extra headers besides its own: the member's host session goes here.
                headersExtra = mapOf("Access-Token-Host" to TokenManager.getInstance(context).getAccessToken(TMLoginApi.BackendName.HOST).orEmpty())
            )
            requestQueue.addNewRequest(request)
            // Cancelling the coroutine cancels the queued request. A callback that fires after
            // cancellation has no effect, since a cancelled continuation ignores resume.
            cont.invokeOnCancellation { request.cancel() }
        }
}
