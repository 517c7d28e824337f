/*
 * Turns a callback-based queued network request into a suspending polling call. getPollingStatus
 * picks an access-token header from the event source, builds a TransferInAppNetworkRequest for the
 * polling type's URL and queues it. The success callback parses the body with Gson into the Accept
 * or Cancel response class and resumes the caller. The error callback resumes with the thrown
 * error instead. addHeader reads the stored token and drops blank values.
 */
package com.dranotix.tickets.transfer.inapp.polling

import android.content.Context
import com.google.gson.Gson
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.transfer.inapp.common.TransferInAppNetworkRequest
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class TransferPollingApiImpl<R : TransferPollingResponse>(private val context: Context, private val requestQueue: TmxNetworkRequestQueue) :
    TransferPollingApi<R> {

    override suspend fun getPollingStatus(
        source: EventSource,
        pollingType: TransferPollingType
    ): R {
        // The caller stays suspended until a callback resumes it, and resuming the same
        // continuation twice throws IllegalStateException, so each request must end in exactly one
        // callback.
        return suspendCoroutine { cont ->
            val url = pollingType.url
            val tokenManager = TokenManager.getInstance(context)

            val headers = mutableMapOf<String, String>()
            // Only HOST and ARCHTICS add a token header; any other source sends none of these
            // headers.
            when (source) {
                EventSource.HOST -> {
                    // A missing or blank token becomes an empty value, so the header is still
                    // sent.
                    headers["Access-Token-Host"] = addHeader(tokenManager, TMLoginApi.BackendName.HOST).orEmpty()
                }
                EventSource.ARCHTICS -> {
                    headers["Access-Token-Archtics"] = addHeader(tokenManager, TMLoginApi.BackendName.ARCHTICS).orEmpty()
                }
                else -> {
                }
            }

            val networkRequest = TransferInAppNetworkRequest(
                context,
                url,
                responseCallback = {
                    // R is erased at run time: the polling type tells which answer is read.
                    val serviceResponseType = when (pollingType) {
                        is TransferPollingType.Accept -> TransferPollingResponse.Accept::class.java
                        is TransferPollingType.Cancel -> TransferPollingResponse.Cancel::class.java
                    }
                    @Suppress("UNCHECKED_CAST")
                    val serviceResponse: R = Gson().fromJson(it, serviceResponseType) as R
                    cont.resume(serviceResponse)
                },
                errorCallback = {
                    cont.resumeWithException(it)
                },
                headersExtra = headers
            )
            // Queuing starts the request; nothing is resumed here, only in the callbacks above.
            requestQueue.addNewRequest(networkRequest)
        }
    }

    private fun addHeader(
        tokenManager: TokenManager,
        backendName: TMLoginApi.BackendName
    ): String? {
        val accessToken = tokenManager.getAccessToken(backendName)

        // Returns null for null, empty or whitespace-only tokens.
        return accessToken.takeIf { !it.isNullOrBlank() }
    }
}
