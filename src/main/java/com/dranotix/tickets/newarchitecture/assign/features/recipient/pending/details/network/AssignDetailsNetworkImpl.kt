/*
 * Turns the service response into the domain model and fills missing text with empty strings, so
 * the screen never sees null.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data.AssignDetailsNetwork
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model.AssignDetails

/**
 * Adapts the Retrofit service to the data layer. [getDescription] turns the whole answer into the
 * event's date and venue line (the host app formats it).
 */
class AssignDetailsNetworkImpl(
    private val service: AssignDetailsService,
    private val getDescription: (Any?) -> String
) : AssignDetailsNetwork {

    override suspend fun getAssignDetails(eventId: String, assignId: String, source: String): AssignDetails {
        // The service takes assignId first, unlike this method's eventId-first order.
        val response = service.getAssignDetails(assignId, eventId, source)
        // Missing name parts are dropped, so a sender with only a first name gives just that name.
        // Each seat reads section / row / seat with "-" for a gap, for example "101 / C / -".
        return AssignDetails(
            assignId = response.assignId,
            eventId = response.eventId,
            eventTitle = response.eventName ?: "",
            imageUrl = response.imageUrl ?: "",
            description = getDescription(response),
            senderName = listOfNotNull(response.sender?.firstName, response.sender?.lastName).joinToString(" "),
            seats = response.tickets.orEmpty().map { ticket ->
                listOf(ticket.sectionLabel, ticket.rowLabel, ticket.seatLabel).joinToString(" / ") { it ?: "-" }
            }
        )
    }

    /**
     * A refused answer throws, so the caller sees the accept as failed.
     */
    override suspend fun acceptAssign(assignId: String) {
        val response = service.acceptAssign(assignId)
        // HttpException keeps the response, so the status code stays available to whoever handles
        // the Error.
        if (!response.isSuccessful) throw retrofit2.HttpException(response)
    }
}
