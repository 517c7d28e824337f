/*
 * Drives the transfer-invite flow end to end under Robolectric with a paused main looper. Before
 * each test a session starts a server, and the test signs a fan in on the events host. It then
 * taps the invite row, builds the details activity from the intent that tap recorded, and taps
 * accept. Every screen change is awaited through TicketsTestSession.waitFor rather than read at
 * once, since nothing runs until the looper is driven.
 */
package com.dranotix.tickets

import android.view.View
import com.dranotix.tickets.transfer.inapp.details.TransferInAppDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * Tickets another fan transferred show as an invite over the events list; its details
 * screen accepts them (the server is polled until the transfer completes) and the event joins the
 * list. The screen is tall enough for the invite row and the events under it.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = android.app.Application::class, qualifiers = "h1600dp")
class TransferInvitesTest {

    @Before
    fun startServer() = TicketsTestSession.startServer()

    @Test
    fun acceptedInviteBringsItsEventIntoTheList() {
        val host = TicketsTestSession.host()
        TicketsTestSession.showEvents(host, "pat@tickets.local", "pat-password")
        // The inviting fan's name shows first, and the event itself must still be absent until the
        // invite is accepted.
        TicketsTestSession.waitFor { TicketsTestSession.texts(host).any { "Test Fan" in it } }
        assertTrue("Local Open" !in TicketsTestSession.texts(host))

        host.findViewById<View>(R.id.tickets_invite_item_details).performClick()
        TicketsTestSession.waitFor { shadowOf(host).peekNextStartedActivity() != null }
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(TransferInAppDetailsActivity::class.java.name, opened.component?.className)
        // Robolectric only records the started intent, so the details activity has to be built and
        // set up from it here.
        val details = Robolectric.buildActivity(TransferInAppDetailsActivity::class.java, opened).setup().get()
        assertTrue("Local Open" in TicketsTestSession.texts(details))

        details.findViewById<View>(R.id.tickets_transfer_inapp_details_accept_button).performClick()
        // The host list is read only after the details screen is finishing. Until then the
        // accepted event is not expected there, and the invite row is expected to be gone.
        TicketsTestSession.waitFor { details.isFinishing }
        TicketsTestSession.waitFor { "Local Open" in TicketsTestSession.texts(host) }
        assertTrue(TicketsTestSession.texts(host).none { "Test Fan" in it })
    }
}
