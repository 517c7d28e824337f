/*
 * sort returns a new list ordered by one label comparator, applied to section, then row, then
 * seat. sortedWith is stable, so tickets with equal labels keep their input order.
 */
package com.dranotix.tickets.event_tickets

/**
 * Order of the ticket cards: by section, then row, then seat; labels holding numbers compare as
 * numbers ("2" before "10"), and a missing label comes first.
 */
internal fun sort(eventTickets: List<TmxEventTicketsResponseBody.EventTicket>): List<TmxEventTicketsResponseBody.EventTicket> =
    eventTickets.sortedWith(
        compareBy<TmxEventTicketsResponseBody.EventTicket, String?>(labelComparator) { it.mSectionLabel }
            .thenBy(labelComparator) { it.mRowLabel }
            .thenBy(labelComparator) { it.mSeatLabel }
    )

private val labelComparator = Comparator<String?> { first, second ->
    val firstNumber = first?.trim()?.toIntOrNull()
    val secondNumber = second?.trim()?.toIntOrNull()
    when {
        first == null || second == null -> compareValues(first, second)
        // Mixed pairs fall back to case-insensitive text order, so "10" sorts before "A"; numbers
        // beyond the Int range also compare as text.
        firstNumber != null && secondNumber != null -> firstNumber.compareTo(secondNumber)
        else -> first.compareTo(second, ignoreCase = true)
    }
}
