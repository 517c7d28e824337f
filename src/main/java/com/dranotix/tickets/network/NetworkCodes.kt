/*
 * Classifies HTTP status codes, treating every code from 400 through 499 inclusive as a client
 * error.
 */
package com.dranotix.tickets.network

object NetworkCodes {

    private const val MAX_RANGE_FAILED_TICKET_ERROR_CODE = 499
    private const val MIN_RANGE_FAILED_TICKET_ERROR_CODE = 400

    @JvmStatic
    fun isClientError(errorCode: Int): Boolean =
        errorCode in MIN_RANGE_FAILED_TICKET_ERROR_CODE..MAX_RANGE_FAILED_TICKET_ERROR_CODE
}
