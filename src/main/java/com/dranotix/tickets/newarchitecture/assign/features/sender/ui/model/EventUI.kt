package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model

import android.os.Parcelable
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import kotlinx.parcelize.Parcelize

/**
 * The event whose tickets are assigned, as the tickets screen hands it to the assign flow.
 */
@Parcelize
data class EventUI(
    val id: String,
    val title: String,
    val ticketUIs: List<TicketUI>
) : Parcelable

fun EventUI.toDomain() = Event(
    id = id,
    title = title,
    tickets = ticketUIs.map { it.toDomain() }
)
