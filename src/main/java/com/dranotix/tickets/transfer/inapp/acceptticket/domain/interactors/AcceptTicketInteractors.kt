/*
 * Use cases over the accept repository. AcceptTicket sends the request and hands the polling key
 * and rate to the polling view model; SubscribeAcceptTicket exposes the state of each invite.
 */
package com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.acceptticket.data.AcceptTicketRepositoryImpl
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem
import com.dranotix.tickets.transfer.inapp.polling.accept.AcceptTransferPollingViewModel
import kotlinx.coroutines.flow.Flow

/**
 * Accepts an invite and starts polling its transfer; false when the server refused it.
 */
class AcceptTicket(
    private val repository: AcceptTicketRepositoryImpl,
    private val pollingViewModel: AcceptTransferPollingViewModel
) {
    suspend operator fun invoke(inviteId: String, eventId: String, orderId: String?, source: EventSource): Boolean {
        // Any failure, including an answer without a polling key, becomes false, and runCatching
        // swallows cancellation as well. By this point the repository has already reset the invite
        // to NORMAL.
        val response = runCatching { repository.acceptInvite(inviteId, eventId, orderId) }.getOrNull() ?: return false
        // A missing polling rate is passed on as 0.
        pollingViewModel.startPolling(response.pollingKey.orEmpty(), response.pollingRate ?: 0L, inviteId, source)
        return true
    }
}

/** Where each invite being accepted stands, as it changes. */
class SubscribeAcceptTicket(private val repository: AcceptTicketRepositoryImpl) {
    operator fun invoke(): Flow<Map<String, InviteItem.State>> = repository.acceptStates
}
