/*
 * Abstracts where pending assigns come from: one suspend call returns the whole list, and
 * implementations decide what forceUpdate means.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.domain

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.domain.model.PendingAssign

interface PendingAssignsRepository {
    suspend fun getPendingAssigns(forceUpdate: Boolean): List<PendingAssign>
}
