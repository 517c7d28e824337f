/*
 * Gson model of the answer to accepting an invite, parsed only through fromJson.
 */
package com.dranotix.tickets.transfer.inapp.polling

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Answer to accepting (or declining) an invite: the key to poll its state with, and how often
 * (ms, from the x-tmx-host-transfer-polling-rate-seconds header).
 */
data class AcceptInviteResponse(
    @SerializedName("polling_key")
    var pollingKey: String? = null,
    @SerializedName("polling_rate")
    var pollingRate: Long? = null
) {
    companion object {
        /**
         * Returns null for a null body and for one Gson can't parse, because the exception is
         * swallowed. Callers check for null instead of catching. JvmStatic lets Java call it on
         * the class.
         */
        @JvmStatic
        fun fromJson(json: String?): AcceptInviteResponse? =
            runCatching { Gson().fromJson(json, AcceptInviteResponse::class.java) }.getOrNull()
    }
}
