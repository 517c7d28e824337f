/*
 * Builds the accept message from the assignee and the stored event's title. The count is already a
 * string, ready to show.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee

/**
 * Text sent to a contact after an assign: how many tickets they got, for which event, and where to accept them.
 */
class GetAcceptTicketsMessageUseCase(private val repository: AssignSenderRepository) {

    data class AcceptedTicketsMessage(
        val ticketsTransferredCount: String,
        val eventName: String,
        val url: String
    )

    /**
     * Counts the main ticket plus the dependants: two dependant tickets give "3", and null
     * dependants give "1". A missing event or URL becomes an empty string.
     */
    operator fun invoke(assignee: Assignee): AcceptedTicketsMessage = AcceptedTicketsMessage(
        ticketsTransferredCount = (1 + assignee.dependantTickets.orEmpty().size).toString(),
        eventName = repository.getEvent()?.title.orEmpty(),
        url = assignee.acceptUrl.orEmpty()
    )
}
