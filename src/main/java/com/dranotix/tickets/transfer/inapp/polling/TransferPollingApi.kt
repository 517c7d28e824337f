/*
 * Declares a suspending fetch of transfer polling status for an event source and polling type,
 * typed to the expected response.
 */
package com.dranotix.tickets.transfer.inapp.polling

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse

interface TransferPollingApi<R : TransferPollingResponse> {

    suspend fun getPollingStatus(
        source: EventSource,
        pollingType: TransferPollingType
    ): R
}
