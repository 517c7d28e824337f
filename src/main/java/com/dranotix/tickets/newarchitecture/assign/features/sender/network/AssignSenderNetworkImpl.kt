/*
 * Turns a domain assign into an AssignRequest, posts it through AssignSenderService and maps the
 * reply to SentAssign. Cancelling deletes the assign by its id.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.network

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.AssignSenderNetwork
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.SentAssign
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.model.AssignRequest
import retrofit2.HttpException

/**
 * Adapts the Retrofit service to the data layer; a refused call throws.
 */
class AssignSenderNetworkImpl(
    private val assignSenderService: AssignSenderService
) : AssignSenderNetwork {

    override suspend fun sendAssign(eventId: String, ticketIds: List<String>, contact: Contact?): SentAssign {
        // A null contact means the member assigns to themselves: type SELF and no recipient. Any
        // contact gives type OTHER with a recipient.
        val request = AssignRequest(
            eventId = eventId,
            ticketIds = ticketIds,
            assignType = if (contact == null) ASSIGN_TYPE_SELF else ASSIGN_TYPE_OTHER,
            recipient = contact?.let {
                // The contact's info goes into email or phone according to its type, and the other
                // field is left null.
                AssignRequest.Recipient(
                    firstName = it.firstName,
                    lastName = it.lastName,
                    email = it.info.takeIf { _ -> it.type == Contact.Type.MAIL },
                    phone = it.info.takeIf { _ -> it.type == Contact.Type.PHONE }
                )
            }
        )
        val response = assignSenderService.sendAssign(request)
        // Passes status and acceptUrl on as they came, null included.
        return SentAssign(response.id, response.status, response.acceptUrl)
    }

    override suspend fun cancelAssign(assignId: String) {
        val response = assignSenderService.cancelAssign(assignId)
        // cancelAssign returns a Response, and Retrofit does not throw on an error code for that
        // return type. Any status outside 2xx is therefore turned into an HttpException here.
        if (!response.isSuccessful) throw HttpException(response)
    }

    private companion object {
        const val ASSIGN_TYPE_SELF = "SELF"
        const val ASSIGN_TYPE_OTHER = "OTHER"
    }
}
