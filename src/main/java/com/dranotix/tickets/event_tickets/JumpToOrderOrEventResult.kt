/*
 * Pairs a jump-to-order-or-event result type with its string result.
 */
package com.dranotix.tickets.event_tickets

data class JumpToOrderOrEventResult(val resultType: JumpToOrderOrEventResultType, val result: String)
