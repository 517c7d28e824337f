/*
 * Builds the SDK's alert dialogs in its branded dialog style. showAlertDialog shows its dialog at
 * once. getSessionExpiredDialog only creates its dialog, so the caller must call show(). That
 * dialog can't be closed with back or an outside tap, so OK is the only way out, and onDismiss
 * runs then.
 */
package com.dranotix.tickets.util

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.dranotix.tickets.R
import com.dranotix.tickets.common.TmxAlertMessageResponseObject

/**
 * Dialogs of the tickets SDK.
 */
object DialogUtils {

    /** Shows an alert message the server sent: its title and body, with an OK button. */
    @JvmStatic
    fun showAlertDialog(context: Context, message: TmxAlertMessageResponseObject) {
        // A null click listener still closes the dialog when OK is tapped.
        AlertDialog.Builder(context, R.style.TMTicketsBrandingColorDialogStyle)
            .setTitle(message.title)
            .setMessage(message.body)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** "Session expired: please sign in again"; [onDismiss] runs when it closes. */
    @JvmStatic
    fun getSessionExpiredDialog(activity: Activity, onDismiss: (DialogInterface) -> Unit): AlertDialog =
        AlertDialog.Builder(activity, R.style.TMTicketsBrandingColorDialogStyle)
            .setTitle(R.string.tickets_session_expired)
            .setMessage(R.string.tickets_please_signed_in_again)
            .setCancelable(false)
            .setPositiveButton(R.string.tickets_session_expired_ok_button, null)
            .setOnDismissListener { onDismiss(it) }
            .create()
}
