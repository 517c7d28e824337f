/*
 * Carries a web page's requests to whichever screen collects moreTicketActionsState. The
 * JavaScript bridge posts parameters, the collector calls applyTo with its activity, and applyTo
 * puts the state back to Initial. The state is process-wide, so every collector sees the same
 * request.
 */
package com.dranotix.tickets.moreticketactions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the "more ticket actions" web page asked the app to do last.
 */
object MoreTicketActionsFlow {

    sealed class State

    object Initial : State()

    /**
     * The page's request: reload the tickets, send a text, and/or close the page.
     */
    data class MoreTicketActionsOutputParams(
        val refreshTickets: Boolean = false,
        val close: Boolean = false,
        val sms: MoreTicketActionsJSInterface.SmsData? = null
    ) : State() {

        fun applyTo(activity: Activity) {
            if (refreshTickets) {
                LocalBroadcastManager.getInstance(activity.applicationContext)
                    .sendBroadcast(Intent(ALL_EVENTS_UPDATE).putExtra("event_tickets", "refresh"))
            }
            sms?.let {
                val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:${it.phoneNumber}")).putExtra("sms_body", it.message)
                // runCatching keeps a device with no app for smsto links from crashing; the text
                // is then dropped without notice.
                runCatching { activity.startActivity(intent) }
            }
            if (close) activity.finish()
            // Resetting lets a later identical request emit. Without it, the new value would equal
            // the current one, and StateFlow would not emit it again.
            reset()
        }
    }

    private val _state = MutableStateFlow<State>(Initial)
    val moreTicketActionsState: StateFlow<State> = _state

    fun post(params: MoreTicketActionsOutputParams) {
        _state.value = params
    }

    fun reset() {
        _state.value = Initial
    }

    private const val ALL_EVENTS_UPDATE = "com.dranotix.presencesdk.alleventsupdate"
}
