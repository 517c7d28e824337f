/*
 * One action only: the sign-in address goes to TmxWebUriHelper to be opened outside the app, and
 * no result comes back here.
 */
package com.dranotix.tickets.safetix

import android.app.Activity
import com.dranotix.tickets.util.TmxWebUriHelper

/**
 * Opens Google's sign-in page in the browser, for a ticket to be bound to the member's Google
 * account (the ticket id waits in TicketGoogleBinding).
 */
class GoogleSignInClient {

    fun openTab(activity: Activity) {
        TmxWebUriHelper.openWebUriExternal(activity, GOOGLE_SIGN_IN_URL)
    }

    private companion object {
        const val GOOGLE_SIGN_IN_URL = "https://accounts.google.com/signin"
    }
}
