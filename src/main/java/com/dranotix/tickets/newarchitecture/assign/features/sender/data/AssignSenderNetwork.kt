/*
 * Server calls of the sender flow: one sends an assign for a list of ticket ids, the other cancels
 * one by the id the send returned.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.SentAssign
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

interface AssignSenderNetwork {
    /** Assigns [ticketIds] of [eventId] to the member themselves ([contact] null) or to [contact]. */
    suspend fun sendAssign(eventId: String, ticketIds: List<String>, contact: Contact?): SentAssign

    suspend fun cancelAssign(assignId: String)
}
