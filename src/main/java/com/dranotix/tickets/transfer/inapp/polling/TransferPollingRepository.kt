/*
 * Passes polling status requests straight to the injected TransferPollingApi without caching,
 * retries or mapping, so R comes from that service.
 */
package com.dranotix.tickets.transfer.inapp.polling

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse

class TransferPollingRepository<R : TransferPollingResponse>(private val pollingService: TransferPollingApi<R>) {

    suspend fun getPollingStatus(
        source: EventSource,
        pollingType: TransferPollingType
    ) = pollingService.getPollingStatus(source, pollingType)
}
