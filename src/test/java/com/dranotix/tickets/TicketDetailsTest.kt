/*
 * Opens the second seeded event, whose single ticket carries an info icon, and checks the details
 * dialog it opens by reading the event, venue, ticket type and price lines from the dialog's own
 * view tree.
 */
package com.dranotix.tickets

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/**
 * A ticket's details (seat, event, venue, type, price breakdown) opened from the info icon
 * of its card. The screen is tall enough for the events list to lay out the fan's second event.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = android.app.Application::class, qualifiers = "h1600dp")
class TicketDetailsTest {

    @Before
    fun startServer() = TicketsTestSession.startServer()

    @Test
    fun infoIconOfAThirdPartyTicketShowsItsDetails() {
        val host = TicketsTestSession.host()
        val tickets = TicketsTestSession.openEvent(host, "Pro-Am Hospitality")
        // The icon is shown only after the ticket card has loaded, hence the wait before tapping
        // it.
        TicketsTestSession.waitFor { tickets.findViewById<View>(R.id.tickets_single_ticket_info)?.visibility == View.VISIBLE }

        tickets.findViewById<View>(R.id.tickets_single_ticket_info).performClick()
        TicketsTestSession.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The dialog has its own window, so its texts come from the dialog's decor view, not the
        // activity's.
        val texts = TicketsTestSession.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue("Pro-Am Hospitality" in texts)
        assertTrue("Maple Ridge Golf Club" in texts)
        assertTrue("Hospitality pass" in texts)
        // Exactly two price texts, both 120.00 in this seed; filter keeps tree order, so the list
        // is compared in order.
        assertEquals(listOf("CA$120.00", "CA$120.00"), texts.filter { it.startsWith("CA$") })
    }
}
