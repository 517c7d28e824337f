/*
 * Wraps the accept request in state changes in AcceptTicketHelper. An invite goes to ACCEPTING
 * before the request and back to NORMAL if the request fails. It goes to ACCEPTED, and out of the
 * invites cache, only when onAccepted is called. A successful request does not mark the invite
 * accepted, so onAccepted is a separate step for the caller.
 */
package com.dranotix.tickets.transfer.inapp.acceptticket.data

import com.dranotix.tickets.transfer.inapp.acceptticket.remote.AcceptTicketApiImpl
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelper
import com.dranotix.tickets.transfer.inapp.common.cache.InvitesCacheImpl
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem
import com.dranotix.tickets.transfer.inapp.polling.AcceptInviteResponse
import kotlinx.coroutines.flow.StateFlow

/**
 * Accepting invites: the request, and where each invite being accepted stands.
 */
class AcceptTicketRepositoryImpl(
    private val api: AcceptTicketApiImpl,
    private val invitesCache: InvitesCacheImpl
) {

    /** Marks the invite as being accepted and asks the server; a failure marks it back. */
    suspend fun acceptInvite(inviteId: String, eventId: String, orderId: String?): AcceptInviteResponse {
        AcceptTicketHelper.setInviteAccepting(inviteId)
        return try {
            api.acceptInvite(inviteId, eventId, orderId)
        } catch (error: Throwable) {
            AcceptTicketHelper.setInviteFailed(inviteId)
            // Rethrown after the state reset, so callers still see the failure. Because Throwable
            // is caught, a cancellation also lands here and resets the state.
            throw error
        }
    }

    /** The invite was accepted: it leaves the cached list. */
    fun onAccepted(inviteId: String) {
        AcceptTicketHelper.setInviteAccepted(inviteId)
        invitesCache.removeInvite(inviteId)
    }

    /**
     * Reads the shared helper's flow, so it also shows invites whose state was set from elsewhere.
     */
    val acceptStates: StateFlow<Map<String, InviteItem.State>>
        get() = AcceptTicketHelper.states
}
