/*
 * Builds the details model with one request. The ids, sender, note and source come from the list's
 * event; the event name, venue, date, image and tickets come from the server answer.
 */
package com.dranotix.tickets.transfer.inapp.details.domain.interactors

import com.dranotix.tickets.transfer.inapp.details.data.repository.EventDetailsRepositoryImpl
import com.dranotix.tickets.transfer.inapp.details.ui.model.EventDetailUIModel
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents

/**
 * The details screen model of an invite: what the list knew, completed with the event and tickets
 * from the server. When those can't be had, the model has what the list knew.
 */
class GetEventDetails(private val repository: EventDetailsRepositoryImpl) {

    suspend operator fun invoke(invite: InvitesEvents.ViewInviteDetails): EventDetailUIModel {
        // Any failure, including an error answer, is swallowed here, and the server fields then
        // stay null.
        val details = runCatching { repository.getInviteDetails(invite.inviteId) }.getOrNull()
        val event = details?.event
        // Only the fields after note come from the server. streamingEvent is always null, and
        // ticketCount is the size of the tickets list; for example, three tickets give 3, and no
        // answer gives null rather than 0.
        return EventDetailUIModel(
            inviteId = invite.inviteId,
            eventId = invite.eventId,
            orderId = invite.orderId,
            source = invite.source,
            senderName = invite.senderName,
            senderLastName = invite.senderLastName,
            senderEmail = invite.senderEmail,
            note = invite.note,
            eventName = event?.eventName,
            eventVenue = event?.venue?.name,
            date = event?.eventDate,
            eventImageLink = event?.imageUrl,
            streamingEvent = null,
            ticketCount = details?.tickets?.size,
            tickets = details?.tickets
        )
    }
}
