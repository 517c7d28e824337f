/*
 * Builds the cancellation message from the cancelled assignee and the stored event. Unlike the
 * accept message, it carries no URL.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee

/**
 * Text sent to a contact after their assign was cancelled: how many tickets, for which event.
 */
class GetTicketsCancelledMessageUseCase(private val repository: AssignSenderRepository) {

    data class CancelledTicketsMessage(
        val ticketsTransferredCount: String,
        val eventName: String
    )

    /**
     * One main ticket plus the dependants: one dependant ticket gives "2". With no event stored,
     * the event name is an empty string.
     */
    operator fun invoke(assignee: Assignee): CancelledTicketsMessage = CancelledTicketsMessage(
        ticketsTransferredCount = (1 + assignee.dependantTickets.orEmpty().size).toString(),
        eventName = repository.getEvent()?.title.orEmpty()
    )
}
