/*
 * Connects a CancelTransferView to a CancelTransferModel. It sends analytics, passes the view's
 * context and the cancel arguments to the model, and registers the listener that receives results.
 * The model and the analytics api are created only if the view has a context at construction time;
 * otherwise the calls made on them do nothing.
 */
package com.dranotix.tickets.transfer

import android.os.Bundle
import com.dranotix.tickets.eventanalytic.AnalyticsApi
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventlist.EventSource

internal class CancelTransferPresenter(
    private var view: CancelTransferView?,
    bundle: Bundle?
){
    private var model: CancelTransferModel? = view?.context?.let { CancelTransferModel(it) }
    /**
     * Null only when no bundle was passed, because Bundle.getInt returns 0 for a missing key.
     */
    private val transferredTicketsCount: Int? = bundle?.getInt("transfer_quantity")
    private val analyticsApi: AnalyticsApi? = view?.context?.let { TmxProxyAnalyticsApi.getInstance(it) }

    fun setListener(listener: TmxCancelTransferListener?) {
        model?.setListener(listener)
    }

    fun cancelTransfer(
        transferId: String?,
        orderId: String?,
        source: EventSource?,
        streamingEvent: Boolean,
        eventId: String?,
        eventCode: String?,
        encodedOrderId: String?
    ) {
        // Both analytics calls run before the context check, so they fire even if no request is
        // sent.
        view?.sendTransferCancelAnalyticEvent()
        transferredTicketsCount?.let { analyticsApi?.trackTransferCancel(it) }

        val context = view?.context
        if (context != null) {
            // The source must be stored before the request is queued so that onResponse reports
            // it.
            model?.setEventSource(source)
            model?.cancelTransfer(
                context,
                transferId,
                orderId,
                source,
                streamingEvent,
                eventId,
                eventCode,
                encodedOrderId
            )
        }
    }

    fun clearState() {
        model?.clearState()
        model = null
    }

    /**
     * The model is kept here, so clearState is still needed to drop it and its queue.
     */
    fun onDestroy() {
        this.view = null
        setListener(null)
    }
}
