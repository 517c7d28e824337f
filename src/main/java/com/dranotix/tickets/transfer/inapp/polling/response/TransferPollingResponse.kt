/*
 * Gson models of polling answers, plus the enum their status string maps to. status is the only
 * field both subclasses share. pollingStatus converts it through PollingTransferStatus.from on
 * every read, so a changed status string shows up immediately.
 */
package com.dranotix.tickets.transfer.inapp.polling.response

import com.dranotix.tickets.eventlist.EventSource
import com.google.gson.annotations.SerializedName

/**
 * State of a transfer being accepted or cancelled, as the polling endpoint reports it.
 */
open class TransferPollingResponse {
    @SerializedName("status")
    var status: String? = null

    /**
     * Derived, not stored. For example, status "Completed" gives COMPLETED, and null or an unknown
     * word gives UNKNOWN.
     */
    val pollingStatus: PollingTransferStatus
        get() = PollingTransferStatus.from(status)

    /**
     * Polling of an accepted invite; [pollingKey] and [pollingRate] (ms) come from the accept
     * answer, [inviteId] and [source] from the invite.
     */
    class Accept(
        @SerializedName("polling_key")
        val pollingKey: String = "",
        @SerializedName("polling_rate")
        val pollingRate: Long = 0,
        val inviteId: String = "",
        val source: EventSource = EventSource.HOST
    ) : TransferPollingResponse() {

        // The same value as pollingStatus under another name.
        val acceptTransferStatus: PollingTransferStatus
            get() = pollingStatus

        /** A copy with other polling rate, invite or source; the status is kept. */
        fun copy(
            pollingKey: String = this.pollingKey,
            pollingRate: Long = this.pollingRate,
            inviteId: String = this.inviteId,
            source: EventSource = this.source
        ): Accept = Accept(pollingKey, pollingRate, inviteId, source).also { it.status = status }
    }

    /** Polling of a cancelled transfer. */
    class Cancel(
        @SerializedName("polling_key")
        val pollingKey: String = "",
        @SerializedName("polling_rate")
        val pollingRate: Long = 0
    ) : TransferPollingResponse()
}

/**
 * States of a transfer while it is polled: ACCEPTED (go on polling), then COMPLETED or FAILED.
 */
enum class PollingTransferStatus {
    ACCEPTED,
    PENDING,
    COMPLETED,
    FAILED,
    UNKNOWN;

    companion object {
        /**
         * Matches the status against the constant names ignoring case, so "failed" and "FAILED"
         * both give FAILED. Null, empty or any other text gives UNKNOWN instead of throwing as
         * valueOf would.
         */
        fun from(status: String?): PollingTransferStatus =
            entries.firstOrNull { it.name.equals(status, ignoreCase = true) } ?: UNKNOWN
    }
}
