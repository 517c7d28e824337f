/*
 * Holds one process-wide Volley queue, built lazily on the first getInstance call. Later calls
 * return that same queue, whatever context they pass.
 */
package com.dranotix.tickets.network

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue

/**
 * The one Volley queue the tickets SDK sends its requests through.
 */
class TmxNetworkRequestQueue private constructor(val requestQueue: RequestQueue) {

    fun <T> addNewRequest(request: Request<T>): Request<T> = requestQueue.add(request)

    /** Cancels the requests tagged [tag]. */
    fun cancelRequests(tag: RequestTag) {
        requestQueue.cancelAll(tag)
    }

    companion object {
        @Volatile
        private var instance: TmxNetworkRequestQueue? = null

        @JvmStatic
        fun getInstance(context: Context): TmxNetworkRequestQueue =
            instance ?: synchronized(this) {
                instance ?: TmxNetworkRequestQueue(TmxNetworkUtil.initializeRequestQueue(context)).also { instance = it }
            }
    }
}
