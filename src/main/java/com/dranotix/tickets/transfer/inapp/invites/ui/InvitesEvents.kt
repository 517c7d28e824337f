/*
 * Requests the events list makes about invites, kept in a sealed hierarchy so a handler can branch
 * on every kind exhaustively. The payloads carry the ids and fields the handler needs, taken from
 * an invite row.
 */
package com.dranotix.tickets.transfer.inapp.invites.ui

import com.dranotix.tickets.eventlist.EventSource

/**
 * What the events list asks of the invites (tickets transferred to the member).
 */
sealed class InvitesEvents {
    /** Reload the events (and with them the invites). */
    object LoadEvents : InvitesEvents()

    data class LoadInvites(val force: Boolean, val isEventsEmpty: Boolean) : InvitesEvents()

    /**
     * The sender and note shown on the details screen, plus the ids and source that identify the
     * invite.
     */
    data class ViewInviteDetails(
        val senderName: String?,
        val senderLastName: String?,
        val senderEmail: String?,
        val note: String?,
        val eventId: String,
        val inviteId: String,
        val orderId: String?,
        val source: EventSource
    ) : InvitesEvents()

    /** The transfer of an accepted invite has completed. */
    data class InviteAccepted(val inviteId: String) : InvitesEvents()

    /**
     * The invite, event, order and source needed to accept one invite.
     */
    data class AcceptInvite(
        val inviteId: String,
        val eventId: String,
        val orderId: String?,
        val source: EventSource
    ) : InvitesEvents()
}
