/*
 * Declares the SDK's tracking calls; TmxProxyAnalyticsApi forwards each one as a user action.
 */
package com.dranotix.tickets.eventanalytic

/**
 * Tracking calls of the tickets SDK.
 */
interface AnalyticsApi {
    fun trackWallet(ticketId: String?)

    fun trackAccountDetails(accountDetails: AnalyticsConstants.AccountDetails)

    fun trackTransferCancel(ticketCount: Int)
}
