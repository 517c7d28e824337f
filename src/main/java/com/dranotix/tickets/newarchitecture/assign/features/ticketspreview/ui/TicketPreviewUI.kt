package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui

/**
 * This class will keep all fields that will be displayed in the UI and
 * all the functions to allow the user to navigate and change status of the tickets
 * if ever necessary. This will be created from [AssignEntity] version because
 * on the UI we can have some transformations that will not change the base entity.
 */
internal data class TicketPreviewUI(
    val status: STATUS? = null,
    val title: String,
    val subtitle: String? = null,
    val viewTicketButtonCallback: (() -> Unit)?,
    val ticketDetailsButtonCallback: (() -> Unit)?,
    val manageTicketButtonCallback: (() -> Unit)?
) {
    /**
     * Mirrors AssignEntity.STATUS one to one, so a value added there must be added here too or the
     * exhaustive when in mapToUI stops compiling.
     */
    enum class STATUS {
        AVAILABLE,
        NOT_AVAILABLE,
        PENDING,
        ACCEPTED,
        SCANNED
    }
}
