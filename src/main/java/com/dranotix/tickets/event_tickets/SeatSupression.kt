/*
 * Works out how a ticket's section, row and seat are labelled on screen. SeatSupressionManager
 * combines the ticket's general admission flags and per-label overrides with the titles and values
 * from SeatSupressionLabels. The top-level helpers show a blank label as "-" and join section, row
 * and seat with commas while skipping blanks, so ("101", "", "5") gives "101, 5". A ticket counts
 * as a US or Canada host ticket only when its source is HOST and the configuration is US or
 * Canada.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager

/**
 * Titles and values of a ticket's seat location: the default titles, the general admission text,
 * and the ticket's own section, row and seat as they are shown.
 */
interface SeatSupressionLabels {
    val generalAdmission: String
    val defaultSectionLabel: String
    val defaultRowLabel: String
    val defaultSeatLabel: String
    /**
     * The value shown beside the section title; the row and seat display labels fill their items
     * the same way.
     */
    val displaySectionLabel: String?
    val displayRowLabel: String?
    val displaySeatLabel: String?
}

/**
 * Seat location of a ticket as it is shown: a title and value for section, row and seat (both
 * null when that part is suppressed), and whether the general admission banner is shown.
 */
data class SeatSupression(
    val section: Item,
    val row: Item,
    val seat: Item,
    val specialCase: SpecialCase
) {
    data class Item(val title: String?, val value: String?)

    data class SpecialCase(val showGASideBanner: Boolean)
}

/**
 * Applies a ticket's label overrides: a suppressed part is hidden, an override value replaces the
 * default title. A general admission ticket shows its section only, with the GA banner.
 */
class SeatSupressionManager(
    private val configManager: ConfigManager,
    private val ticket: TmxEventTicketsResponseBody.EventTicket,
    private val labels: SeatSupressionLabels
) {
    operator fun invoke(): SeatSupression {
        val isGA = ticket.mGeneralAdmission || ticket.isSeatTypeGA()
        // A hidden part or a suppressed override gives an item with no title and no value.
        // Otherwise a non-blank override value becomes the title, a blank or missing one falls
        // back to the default, and the display value is kept, so override "Zone" with value "101"
        // gives (Zone, 101).
        fun item(
            override: TmxEventTicketsResponseBody.EventTicket.SuppressedLabel?,
            defaultTitle: String,
            value: String?,
            hidden: Boolean = false
        ): SeatSupression.Item =
            if (hidden || override?.mSuppressed == true) SeatSupression.Item(null, null)
            else SeatSupression.Item(override?.mValue?.takeIf { it.isNotBlank() } ?: defaultTitle, value)
        // For a general admission ticket, row and seat are hidden whatever their overrides say,
        // while the section still follows its override.
        return SeatSupression(
            section = item(ticket.mSectionLabelOverride, labels.defaultSectionLabel, labels.displaySectionLabel),
            row = item(ticket.mRowLabelOverride, labels.defaultRowLabel, labels.displayRowLabel, hidden = isGA),
            seat = item(ticket.mSeatLabelOverride, labels.defaultSeatLabel, labels.displaySeatLabel, hidden = isGA),
            specialCase = SeatSupression.SpecialCase(showGASideBanner = isGA && !ticket.isTicketHostUSCA(configManager))
        )
    }
}

/** A seat location label as shown: "-" when the ticket has none. */
fun String?.getDisplayTextForLabel(): String = this?.takeIf { it.isNotBlank() } ?: "-"

/** Section, row and seat texts joined with commas, empty parts left out. */
fun getFormattedSeatInfoLabel(section: String, row: String, seat: String): String =
    listOf(section, row, seat).filter { it.isNotBlank() }.joinToString(", ")

/** A host ticket of the North American (US or Canada) market. */
fun TmxEventTicketsResponseBody.EventTicket.isTicketHostUSCA(configManager: ConfigManager): Boolean =
    getSource() == EventSource.HOST && (configManager.isUS || configManager.isCanada)

/** The general admission banner row of the ticket details page, with the section. */
data class TicketDetailsHostUSCAWithGA(val section: String)
