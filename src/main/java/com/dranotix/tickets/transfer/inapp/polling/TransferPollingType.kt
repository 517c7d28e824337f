/*
 * Polling targets keyed by the server's polling key; each subclass builds the URL to poll from
 * that key.
 */
package com.dranotix.tickets.transfer.inapp.polling

import com.dranotix.tickets.TmxGlobalConstants

/**
 * What is polled: an accepted invite or a cancelled transfer, by the key their answer gave.
 */
sealed class TransferPollingType(val pollingKey: String) {
    /**
     * Computed on every read. For example, key "k1" gives the base URL and config path followed by
     * "/transfers/polling/k1.json".
     */
    abstract val url: String

    class Accept(pollingKey: String) : TransferPollingType(pollingKey) {
        override val url: String
            get() = "${TmxGlobalConstants.TMX_BASE_URL}${TmxGlobalConstants.TMX_URL_CONFIG}/transfers/polling/$pollingKey.json"
    }

    class Cancel(pollingKey: String) : TransferPollingType(pollingKey) {
        override val url: String
            get() = "${TmxGlobalConstants.TMX_BASE_URL}${TmxGlobalConstants.TMX_URL_CONFIG}/transfers/polling/$pollingKey.json"
    }
}
