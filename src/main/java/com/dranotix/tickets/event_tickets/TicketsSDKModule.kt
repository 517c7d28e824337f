package com.dranotix.tickets.event_tickets

/**
 * A module shown under an event's tickets (invoices, ...).
 */
interface TicketsSDKModule
