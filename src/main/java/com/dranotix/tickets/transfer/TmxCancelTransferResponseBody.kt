/*
 * A Gson model of the cancel answer, which is read only through fromJson.
 */
package com.dranotix.tickets.transfer

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Answer to cancelling a transfer: the key to poll the cancellation with and how often (ms, from
 * the x-tmx-host-transfer-polling-rate-seconds header), and the transfer's new status.
 */
data class TmxCancelTransferResponseBody(
    @SerializedName("polling_key")
    val pollingKey: String? = null,
    @SerializedName("polling_rate")
    val pollingRate: Long? = null,
    @SerializedName("status")
    val status: String? = null
) {
    companion object {
        /**
         * Any parse failure, including malformed JSON, yields null instead of an exception. Null
         * or empty input also gives null, as Gson returns null for it.
         */
        @JvmStatic
        fun fromJson(json: String?): TmxCancelTransferResponseBody? =
            runCatching { Gson().fromJson(json, TmxCancelTransferResponseBody::class.java) }.getOrNull()
    }
}
