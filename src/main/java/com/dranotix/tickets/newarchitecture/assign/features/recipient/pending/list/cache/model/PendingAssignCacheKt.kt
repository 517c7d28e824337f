/*
 * Copies all nine fields of a pending assign unchanged between the cache model and the data
 * entity, in both directions.
 */
@file:JvmName("PendingAssignCacheKt")

package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.cache.model

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.data.model.PendingAssignEntity

/**
 * Used when reading from the cache.
 */
internal fun PendingAssignCache.toData() = PendingAssignEntity(
    eventId = eventId,
    assignId = assignId,
    ticketCount = ticketCount,
    eventTitle = eventTitle,
    imageUrl = imageUrl,
    time = time,
    venueName = venueName,
    city = city,
    source = source
)

/**
 * Used on save and to build the value matched when confirming.
 */
internal fun PendingAssignEntity.toCache() = PendingAssignCache(
    eventId = eventId,
    assignId = assignId,
    ticketCount = ticketCount,
    eventTitle = eventTitle,
    imageUrl = imageUrl,
    time = time,
    venueName = venueName,
    city = city,
    source = source
)
