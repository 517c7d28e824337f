/*
 * Builds and queues a DELETE request that cancels a ticket transfer, then forwards the outcome to
 * a registered listener. Callers set the listener and event source first. cancelTransfer picks the
 * URL parts and the request flags from the source, and the queue later calls onResponse or onError
 * on this object. After clearState, no further requests are queued.
 */
package com.dranotix.tickets.transfer

import android.content.Context
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.util.TransferUrlUtils

internal class CancelTransferModel(context: Context) : TmxNetworkRequestListener {

    private var cancelTransferListener: TmxCancelTransferListener? = null
    private var requestQueue: TmxNetworkRequestQueue? = TmxNetworkRequestQueue.getInstance(context)
    private var eventSource: EventSource? = null

    fun setListener(listener: TmxCancelTransferListener?) {
        this.cancelTransferListener = listener
    }

    fun setEventSource(eventSource: EventSource?) {
        this.eventSource = eventSource
    }

    fun cancelTransfer(
        context: Context,
        transferId: String?,
        orderOrEventId: String?,
        source: EventSource?,
        streamingEvent: Boolean,
        eventId: String?,
        eventCode: String?,
        encodedOrderId: String?
    ) {
        // If the transfer id or the order/event id is null or empty, the method returns silently
        // and the listener is never called.
        if (transferId.isNullOrEmpty() || orderOrEventId.isNullOrEmpty()) {
            return
        }

        // The encoded order id reaches the URL only for HOST events; every other source passes
        // null in its place.
        val url = TransferUrlUtils.getCancelTransferUrl(
            transferId,
            orderOrEventId,
            streamingEvent,
            eventId,
            eventCode,
            if (source == EventSource.HOST) encodedOrderId else null
        )

        // The body is an empty string, and this model is the listener, so the request's results
        // come back to onResponse or onError here.
        val cancelTransferRequest = CancelTransferNetworkRequest(
            url,
            "",
            this,
            context
        )
        // At most one of these three flags is true. For a null source, or any source other than
        // HOST, ARCHTICS or MICROFLEX, none of them is enabled.
        cancelTransferRequest.enableHostRequest(source == EventSource.HOST)
        cancelTransferRequest.enableArchticsRequest(source == EventSource.ARCHTICS)
        cancelTransferRequest.enableMfxRequest(source == EventSource.MICROFLEX)
        cancelTransferRequest.setTag(RequestTag.CANCEL_TRANSFER)

        // Once clearState has nulled the queue, this line does nothing and no request is sent.
        requestQueue?.addNewRequest(cancelTransferRequest)
    }

    fun clearState() {
        requestQueue = null
    }

    override fun onError(errorCode: Int, localizedMessage: String?) {
        cancelTransferListener?.onTransferCancelError(errorCode, localizedMessage)
    }

    /**
     * The event source handed to the listener is the one stored by setEventSource, not the source
     * argument given to cancelTransfer.
     */
    override fun onResponse(responseString: String?) {
        val response = TmxCancelTransferResponseBody.fromJson(responseString)
        cancelTransferListener?.onTransferCancelResponse(response, eventSource)
    }
}
