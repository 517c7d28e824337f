/*
 * Ticket carries two separate flags, one for assigning and one for transferring. Because
 * transferStatus defaults to INELIGIBLE, a ticket can be transferred only when it is marked so.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

/**
 * One ticket of the event in the assign flow. [status] tells whether it can still be assigned,
 * [transferStatus] whether it can be transferred.
 */
data class Ticket(
    val id: String,
    val title: String,
    val status: Status,
    val transferStatus: Status = Status.INELIGIBLE,
    val isScanned: Boolean = false,
    val isArchtics: Boolean = false
) {
    enum class Status {
        AVAILABLE,
        INELIGIBLE
    }
}
