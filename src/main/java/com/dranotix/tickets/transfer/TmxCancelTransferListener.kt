/*
 * Callbacks for a cancel request: either the response, which may be null, together with the
 * event's source, or an error code with an optional message.
 */
package com.dranotix.tickets.transfer

import com.dranotix.tickets.eventlist.EventSource

/**
 * Outcome of cancelling a transfer.
 */
interface TmxCancelTransferListener {
    fun onTransferCancelResponse(response: TmxCancelTransferResponseBody?, eventSource: EventSource?)

    fun onTransferCancelError(errorCode: Int, localizedMessage: String?)
}
