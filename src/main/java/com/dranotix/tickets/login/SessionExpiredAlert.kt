/*
 * Shows the session expired dialog for an activity that is not finishing. When the dialog's action
 * runs, the SDK is signed out first, then the activity is told through SessionExpiredHandler if it
 * implements it; other activities are only signed out.
 */
package com.dranotix.tickets.login

import android.app.Activity
import com.dranotix.tickets.ticketssdk.SessionExpiredHandler
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.DialogUtils

/**
 * The alert shown when a request fails because the session has expired: once closed, the SDK
 * signs out and the host activity is told.
 */
object SessionExpiredAlert {

    @JvmStatic
    fun showFailureAlertDialog(activity: Activity) {
        if (activity.isFinishing) return
        DialogUtils.getSessionExpiredDialog(activity) {
            TicketsSDKSingleton.logout(activity)
            (activity as? SessionExpiredHandler)?.onSessionExpired()
        }.show()
    }
}
