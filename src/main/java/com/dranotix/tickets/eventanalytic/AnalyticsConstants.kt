/*
 * Holds the entry-type strings and the account counters reported to the host app's analytics.
 */
package com.dranotix.tickets.eventanalytic

/**
 * Values the tickets SDK reports to the analytics of the host app.
 */
object AnalyticsConstants {

    /** How a ticket gets the member in. */
    object EntryType {
        /**
         * These strings are the values reported, so changing one changes what the host app
         * receives.
         */
        const val BARCODE = "barcode"
        const val PRESENCE = "presence"
        const val CREDIT_CARD = "credit_card"
        const val PRINT_AT_HOME = "print_at_home"
        const val PICK_UP_INFO = "pick_up_info"
        const val SENT_BY_MAIL = "sent_by_mail"
        const val PDF = "pdf"
    }

    /** Counts of the member's events and tickets, reported after the tickets are fetched. */
    class AccountDetails {
        @JvmField var eventCount = 0
        @JvmField var thirdPartyEventCount = 0
        @JvmField var archticsEventCount = 0
        @JvmField var hostEventCount = 0
        @JvmField var mfxEventCount = 0
        @JvmField var ticketCount = 0
        @JvmField var orderCount = 0
        @JvmField var vipTicketCount = 0
        @JvmField var soldTicketCount = 0
        @JvmField var postedTicketCount = 0
        @JvmField var claimedTicketCount = 0
        @JvmField var transferredTicketCount = 0
    }
}
