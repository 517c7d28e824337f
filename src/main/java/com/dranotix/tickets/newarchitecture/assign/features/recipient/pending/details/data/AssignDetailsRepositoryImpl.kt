/*
 * Forwards each call unchanged to the network source, so its errors reach the use cases as thrown
 * exceptions.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.AssignDetailsRepository
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model.AssignDetails

/**
 * Details are always read from the network; nothing is cached.
 */
class AssignDetailsRepositoryImpl(private val network: AssignDetailsNetwork) : AssignDetailsRepository {
    override suspend fun getAssignDetails(eventId: String, assignId: String, source: String): AssignDetails =
        network.getAssignDetails(eventId, assignId, source)

    /**
     * Returns Unit; a failed accept shows only as the exception from the network layer.
     */
    override suspend fun acceptAssign(assignId: String) = network.acceptAssign(assignId)
}
