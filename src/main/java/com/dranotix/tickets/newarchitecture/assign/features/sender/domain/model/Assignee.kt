/*
 * Assignee pairs a contact with the main ticket given to them and any dependants' tickets. Status
 * starts as PENDING, and operationId and acceptUrl stay null until the server answers.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

/**
 * A contact with the ticket (and the dependants' tickets) assigned to them. [operationId] is the
 * assign on the server, null until it is sent; [acceptUrl] is the page where the contact accepts it.
 */
data class Assignee(
    val contact: Contact,
    val ticket: Ticket,
    val dependantTickets: List<Ticket>? = null,
    val status: Status = Status.PENDING,
    val operationId: String? = null,
    val acceptUrl: String? = null
) {
    enum class Status {
        PENDING,
        ACCEPTED
    }
}
