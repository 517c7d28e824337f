/*
 * Parcelable ticket passed into the assign flow, plus its conversion to the domain Ticket.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model

import android.os.Parcelable
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import kotlinx.parcelize.Parcelize

/**
 * A ticket as the tickets screen hands it to the assign flow; [seatInformation] is its section,
 * row and seat line.
 */
@Parcelize
data class TicketUI(
    val id: String,
    val seatInformation: String,
    val transferStatus: Status,
    val assignStatus: Status,
    val isScanned: Boolean,
    val isArchtics: Boolean
) : Parcelable {
    enum class Status {
        AVAILABLE,
        INELIGIBLE
    }
}

/**
 * Exhaustive one-to-one mapping, used for both the assign and the transfer status.
 */
fun TicketUI.Status.toDomain(): Ticket.Status = when (this) {
    TicketUI.Status.AVAILABLE -> Ticket.Status.AVAILABLE
    TicketUI.Status.INELIGIBLE -> Ticket.Status.INELIGIBLE
}

/**
 * status comes from assignStatus while transferStatus stays separate, so TicketCheckbox enables a
 * ticket by its assign status alone. seatInformation becomes the title shown in every ticket row.
 */
fun TicketUI.toDomain() = Ticket(
    id = id,
    title = seatInformation,
    status = assignStatus.toDomain(),
    transferStatus = transferStatus.toDomain(),
    isScanned = isScanned,
    isArchtics = isArchtics
)
