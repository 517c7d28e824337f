/*
 * Reads pending assigns cache-first and maps the data entities to domain models field for field.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.data

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.data.model.PendingAssignEntity
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.data.sources.PendingAssignsCache
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.data.sources.PendingAssignsNetwork
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.domain.PendingAssignsRepository
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.domain.model.PendingAssign

/**
 * Answers from the cache unless [forceUpdate] is set or the cache is empty; a network answer
 * replaces the whole cache.
 */
internal class PendingAssignsRepositoryImpl(
    private val cache: PendingAssignsCache,
    private val network: PendingAssignsNetwork
) : PendingAssignsRepository {

    override suspend fun getPendingAssigns(forceUpdate: Boolean): List<PendingAssign> {
        // Forcing an update acts like an empty cache, which sends the read to the network.
        val cached = if (forceUpdate) emptyList() else cache.getPendingAssigns()
        // For example, with 3 cached assigns and no force they are returned without a network
        // call. With none cached, every call goes to the network and even an empty answer is
        // saved. If the network call throws, the cache is not written.
        val assigns = cached.ifEmpty {
            network.getPendingAssigns().also { cache.savePendingAssigns(it) }
        }
        return assigns.map { it.toDomain() }
    }

    private fun PendingAssignEntity.toDomain() = PendingAssign(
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
}
