/*
 * Turns each AnalyticsApi call into a named action with a Bundle of its values and sends it to the
 * shared UserAnalyticsDelegate handler, which passes it to every registered listener. The one
 * instance is built eagerly and getInstance ignores its context, so all callers share it.
 */
package com.dranotix.tickets.eventanalytic

import android.content.Context
import android.os.Bundle

/**
 * Sends the tracking calls on as user actions through [UserAnalyticsDelegate].
 */
class TmxProxyAnalyticsApi private constructor() : AnalyticsApi {

    override fun trackWallet(ticketId: String?) {
        // A null ticketId is stored as a null value under ticket_id.
        send(ACTION_WALLET, Bundle().apply { putString("ticket_id", ticketId) })
    }

    override fun trackAccountDetails(accountDetails: AnalyticsConstants.AccountDetails) {
        // Each counter becomes one int entry. Listeners read them by these exact keys, so renaming
        // a key changes what they receive.
        send(ACTION_ACCOUNT_DETAILS, Bundle().apply {
            putInt("event_count", accountDetails.eventCount)
            putInt("third_party_event_count", accountDetails.thirdPartyEventCount)
            putInt("archtics_event_count", accountDetails.archticsEventCount)
            putInt("host_event_count", accountDetails.hostEventCount)
            putInt("mfx_event_count", accountDetails.mfxEventCount)
            putInt("ticket_count", accountDetails.ticketCount)
            putInt("order_count", accountDetails.orderCount)
            putInt("vip_ticket_count", accountDetails.vipTicketCount)
            putInt("sold_ticket_count", accountDetails.soldTicketCount)
            putInt("posted_ticket_count", accountDetails.postedTicketCount)
            putInt("claimed_ticket_count", accountDetails.claimedTicketCount)
            putInt("transferred_ticket_count", accountDetails.transferredTicketCount)
        })
    }

    override fun trackTransferCancel(ticketCount: Int) {
        send(ACTION_TRANSFER_CANCEL, Bundle().apply { putInt("ticket_count", ticketCount) })
    }

    private fun send(action: String, data: Bundle) {
        // The data passed here is never null, so the handler's null check never drops these
        // events.
        UserAnalyticsDelegate.handler.sendAnalyticsEvent(UserAnalyticsDelegate.AnalyticsData(action, data))
    }

    companion object {
        const val ACTION_WALLET = "com.dranotix.tickets.WALLET"
        const val ACTION_ACCOUNT_DETAILS = "com.dranotix.tickets.ACCOUNT_DETAILS"
        const val ACTION_TRANSFER_CANCEL = "com.dranotix.tickets.TRANSFER_CANCEL"

        private val instance = TmxProxyAnalyticsApi()

        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun getInstance(context: Context): TmxProxyAnalyticsApi = instance
    }
}
