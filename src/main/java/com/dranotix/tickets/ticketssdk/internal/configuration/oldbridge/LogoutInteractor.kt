/*
 * A single-method contract for ending the SDK's session, with no arguments and no result.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

/**
 * Ends the tickets SDK's session.
 */
internal interface LogoutInteractor {
    fun logout()
}
