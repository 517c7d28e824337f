/*
 * AcceptAssign and GetAssignDetails depend on this interface. Both methods suspend and report
 * failure by throwing.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model.AssignDetails

interface AssignDetailsRepository {
    suspend fun getAssignDetails(eventId: String, assignId: String, source: String): AssignDetails
    suspend fun acceptAssign(assignId: String)
}
