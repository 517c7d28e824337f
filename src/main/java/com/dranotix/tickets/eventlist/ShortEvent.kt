/*
 * A serializable summary of one event, built from a TmEvent or field by field.
 */
package com.dranotix.tickets.eventlist

import java.io.Serializable

/**
 * The part of an event the tickets prefetch and the local file names need.
 */
data class ShortEvent(
    val eventId: String?,
    val tapEventId: String?,
    val source: EventSource?,
    val hostOrders: List<TmxEventListResponseBody.HostOrder>?,
    /** A child event of a series, whose tickets are filed under its tap event id too. */
    val isChild: Boolean,
    /** The member whose tickets of this event are kept, for accounts that hold several. */
    val memberIdFilter: String? = null
) : Serializable {

    /**
     * isChild holds only when tapEventId is non-empty and differs from eventId. For example, tap
     * id T1 with event id E1 is a child, while T1 with T1, or an empty tap id, is not.
     */
    constructor(event: TmxEventListResponseBody.TmEvent) : this(
        event.eventId,
        event.tapEventId,
        event.source,
        event.hostOrders,
        !event.tapEventId.isNullOrEmpty() && event.tapEventId != event.eventId,
        event.memberIdFilter
    )
}
