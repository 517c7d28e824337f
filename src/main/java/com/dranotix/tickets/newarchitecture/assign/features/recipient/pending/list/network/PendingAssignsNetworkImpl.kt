/*
 * Adapts the Retrofit service to the data layer's PendingAssignsNetwork source, converting each
 * response item into a PendingAssignEntity.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.network

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.data.model.PendingAssignEntity
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.data.sources.PendingAssignsNetwork
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.network.model.toData

class PendingAssignsNetworkImpl(
    private val service : PendingAssignsService
) : PendingAssignsNetwork {

    override suspend fun getPendingAssigns(): List<PendingAssignEntity> {
        // Keeps order and count, so an empty response gives an empty list, and service exceptions
        // propagate uncaught.
        return service.getPendingAssigns().map { it.toData() }
    }
}
