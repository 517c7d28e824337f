/*
 * Volley consults this policy after each failed attempt. retry either allows another attempt or
 * rethrows the error, which ends the request.
 */
package com.dranotix.tickets.network

import android.content.Context
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.VolleyError

/**
 * Retry policy of the tickets API requests: a 30 s timeout and one retry, and none for an
 * answer that a retry can't change (401, 403, 404).
 */
@Suppress("UNUSED_PARAMETER")
class TmxRetryPolicy(
    context: Context,
    request: Request<*>
) : DefaultRetryPolicy(TIMEOUT_MILLIS, MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT) {

    override fun retry(error: VolleyError) {
        val status = error.networkResponse?.statusCode
        // Rethrowing stops Volley from retrying. Other failures fall to the default policy, which
        // allows one retry with the timeout grown from 30 s to 60 s by the 1.0 backoff.
        if (status == 401 || status == 403 || status == 404) throw error
        super.retry(error)
    }

    private companion object {
        const val TIMEOUT_MILLIS = 30_000
        const val MAX_RETRIES = 1
    }
}
