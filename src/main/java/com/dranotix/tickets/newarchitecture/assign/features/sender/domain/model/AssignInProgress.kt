package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

/**
 * An assign already made for the event, opened again for editing: the member's own [ticket] (null
 * when none is theirs), their other tickets and the assignees.
 */
data class AssignInProgress(
    val operationId: String?,
    val ticket: Ticket?,
    val others: List<Ticket>,
    val assignees: List<Assignee>
)
