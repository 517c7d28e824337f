/*
 * Passes the invite id straight to the API, with no caching; errors and cancellation propagate
 * unchanged.
 */
package com.dranotix.tickets.transfer.inapp.details.data.repository

import com.dranotix.tickets.transfer.inapp.details.remote.EventDetailsApi

/**
 * Details of invites, from the server.
 */
class EventDetailsRepositoryImpl(private val api: EventDetailsApi) {
    suspend fun getInviteDetails(inviteId: String): EventDetailsApi.InviteDetailsResponse = api.getInviteDetails(inviteId)
}
