/*
 * Use cases over one shared invites repository. GetInvites turns each stored invite into a list
 * row. RemoveInvite and AreInvitesBeingAccepted pass straight through to the repository.
 */
package com.dranotix.tickets.transfer.inapp.invites.domain.interactors

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelper
import com.dranotix.tickets.transfer.inapp.invites.data.InvitesRepositoryImpl
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem

/**
 * The member's invites as list rows, each in the accepting state it is in.
 */
class GetInvites(private val repository: InvitesRepositoryImpl) {
    /**
     * force goes to the repository unchanged. A missing sender leaves all three sender fields
     * null, and a missing source becomes EventSource.HOST. The accepting state is looked up by
     * invite id on every call, so each reload shows the current state of every acceptance.
     */
    suspend operator fun invoke(force: Boolean): List<InviteItem> =
        repository.getInvites(force).map {
            InviteItem(
                senderName = it.sender?.firstName,
                senderLastName = it.sender?.lastName,
                senderEmail = it.sender?.email,
                note = it.note,
                inviteId = it.inviteId,
                eventId = it.eventId,
                orderId = it.orderId,
                source = it.source ?: EventSource.HOST,
                acceptingState = AcceptTicketHelper.getState(it.inviteId)
            )
        }
}

/** Drops an accepted invite from the list. */
class RemoveInvite(private val repository: InvitesRepositoryImpl) {
    operator fun invoke(inviteId: String) = repository.removeInvite(inviteId)
}

/** True while an invite is being accepted; the list isn't reloaded meanwhile. */
class AreInvitesBeingAccepted(private val repository: InvitesRepositoryImpl) {
    operator fun invoke(): Boolean = repository.areInvitesBeingAccepted()
}
