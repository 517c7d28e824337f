/*
 * The values serve as Volley request tags; cancelRequests cancels every request that carries one.
 */
package com.dranotix.tickets.network

/**
 * Tags of the tickets API requests, so that a group of them can be found or cancelled.
 */
enum class RequestTag {
    GET_ALL_TICKETS,
    CANCEL_TRANSFER
}
