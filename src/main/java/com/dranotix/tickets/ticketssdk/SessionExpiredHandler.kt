/*
 * One callback with no arguments and no result, so the handler learns only that the session ended.
 */
package com.dranotix.tickets.ticketssdk

/**
 * Implemented by a host activity that wants to know when the session has expired; the SDK then
 * shows its session-expired alert instead of only finishing.
 */
interface SessionExpiredHandler {
    fun onSessionExpired()
}
