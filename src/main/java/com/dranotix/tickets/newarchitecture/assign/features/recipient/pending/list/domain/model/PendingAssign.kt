/*
 * Immutable value for one pending assign, with equality and copy generated from its nine fields;
 * every field except ticketCount is a String.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.domain.model

data class PendingAssign(
    val eventId: String,
    val assignId: String,
    val ticketCount: Int,
    val eventTitle: String,
    val imageUrl: String,
    val time: String,
    val venueName: String,
    val city: String,
    val source: String
)
