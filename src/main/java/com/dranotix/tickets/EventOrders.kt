package com.dranotix.tickets

import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import java.io.Serializable

/**
 * An event with its orders, as the host app's modules are given it.
 */
data class EventOrders(
    val event: TmxEventListResponseBody.TmEvent,
    val orders: List<TicketsModuleDelegate.Order>
) : Serializable
