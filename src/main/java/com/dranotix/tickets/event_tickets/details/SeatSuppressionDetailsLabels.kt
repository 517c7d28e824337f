/*
 * Supplies the seat location labels of the ticket details page. The general admission and default
 * labels come from string resources, and the display labels come from the ticket's section, row
 * and seat fields through getDisplayTextForLabel. All values are read once at construction, so
 * later changes to the ticket are not reflected.
 */
package com.dranotix.tickets.event_tickets.details

import android.content.Context
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.SeatSupressionLabels
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.event_tickets.getDisplayTextForLabel

/**
 * The seat location labels of the ticket details page.
 */
class SeatSuppressionDetailsLabels(ticket: TmxEventTicketsResponseBody.EventTicket, context: Context) : SeatSupressionLabels {
    override val generalAdmission: String = context.getString(R.string.tickets_general_admission_label)
    override val defaultSectionLabel: String = context.getString(R.string.tickets_section_label)
    override val defaultRowLabel: String = context.getString(R.string.tickets_row_label)
    override val defaultSeatLabel: String = context.getString(R.string.tickets_seat_label)
    override val displaySectionLabel: String = ticket.mSectionLabel.getDisplayTextForLabel()
    override val displayRowLabel: String = ticket.mRowLabel.getDisplayTextForLabel()
    override val displaySeatLabel: String = ticket.mSeatLabel.getDisplayTextForLabel()
}
