/*
 * A single suspending call that yields either the parsed events body or a status code with an
 * optional message.
 */
package com.dranotix.tickets.eventlist

/**
 * Source of the member's events list.
 */
interface TmxEventListRepo {

    sealed class Response {
        data class Success(val body: TmxEventListResponseBody) : Response()
        data class Error(val statusCode: Int, val message: String?) : Response()
    }

    suspend fun getEvents(): Response
}
