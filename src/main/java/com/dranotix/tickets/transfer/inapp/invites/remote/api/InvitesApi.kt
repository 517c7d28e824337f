/*
 * Turns the SDK's callback-based request queue into a suspending call. getInvites builds a request
 * and resumes the waiting coroutine from the request's callbacks. If the caller's coroutine is
 * cancelled, it cancels the request.
 */
package com.dranotix.tickets.transfer.inapp.invites.remote.api

import android.content.Context
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.transfer.inapp.common.TransferInAppNetworkRequest
import com.google.gson.Gson
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Lists the invites of the member (GET transfers.json, its "invites").
 */
class InvitesApi(private val context: Context, private val requestQueue: TmxNetworkRequestQueue) {

    /**
     * Resumes with the parsed list. A body that can't be parsed, or one without "invites", gives
     * an empty list. A network error is thrown to the caller instead.
     */
    suspend fun getInvites(): List<InviteResponse> = suspendCancellableCoroutine { cont ->
        val request = TransferInAppNetworkRequest(
            context,
            TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + TmxGlobalConstants.TMX_GETTRANSFERS_URL_PATH,
            responseCallback = { json ->
                val body = runCatching { Gson().fromJson(json, InvitesResponse::class.java) }.getOrNull()
                cont.resume(body?.invites.orEmpty())
            },
            errorCallback = { cont.resumeWithException(it) }
        )
        requestQueue.addNewRequest(request)
        // Cancelling the waiting coroutine also cancels the queued request.
        cont.invokeOnCancellation { request.cancel() }
    }
}
