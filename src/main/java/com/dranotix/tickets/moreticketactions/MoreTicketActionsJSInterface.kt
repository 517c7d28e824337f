/*
 * Parses the page's JavaScript messages into MoreTicketActionsFlow requests. Each message posts at
 * most one parameter set, and a message with an unknown action is dropped.
 */
package com.dranotix.tickets.moreticketactions

import android.app.Activity
import android.webkit.JavascriptInterface
import org.json.JSONObject

/**
 * The "Android" object the more ticket actions page calls: it posts a JSON message such as
 * {"action": "refresh"}, {"action": "close"} or {"action": "sms", "phone": "...", "message": "..."}.
 */
class MoreTicketActionsJSInterface(@Suppress("unused") private val activity: Activity) {

    data class SmsData(val phoneNumber: String, val message: String)

    /**
     * WebView calls this on its own background thread; only the StateFlow value is set here.
     */
    @JavascriptInterface
    fun postMessage(message: String?) {
        /**
         * Null or malformed JSON ends the call without posting.
         */
        val json = runCatching { JSONObject(message.orEmpty()) }.getOrNull() ?: return
        /**
         * "close" also refreshes when its message has "refresh": true. Missing fields read as
         * false or as empty text.
         */
        val params = when (json.optString("action")) {
            "refresh" -> MoreTicketActionsFlow.MoreTicketActionsOutputParams(refreshTickets = true)
            "close" -> MoreTicketActionsFlow.MoreTicketActionsOutputParams(refreshTickets = json.optBoolean("refresh"), close = true)
            "sms" -> MoreTicketActionsFlow.MoreTicketActionsOutputParams(
                sms = SmsData(json.optString("phone"), json.optString("message"))
            )
            else -> return
        }
        MoreTicketActionsFlow.post(params)
    }
}
