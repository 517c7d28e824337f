/*
 * Defines what the assign code gets through the bridge: Retrofit, ticket-screen navigation, an
 * enable flag, the current user and formatted strings.
 */
package com.dranotix.tickets.newarchitecture.assign.common.psdkbridge

import retrofit2.Retrofit

interface PSDKBridge {
    val retrofit: Retrofit
    fun openTicketsScreenByEvent(eventId: String)
    val assignFlowEnabled: Boolean
    fun getEventDetailsDescription(date: Any?): String
    val currentUser: CurrentUser
    fun getStringResource(resId: Int, vararg formatArgs: kotlin.Any?): String
}
