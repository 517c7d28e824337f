/*
 * Holds one pending assign as stored in memory; as a data class its equality compares every field,
 * which the cache's confirm step depends on.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.cache.model

internal data class PendingAssignCache(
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
