/*
 * Checks an event's tickets screen against the local server. In the first test the seeded tickets
 * show their texts, and tapping the caption bar opens the barcode activity; that activity is built
 * from the started intent and searched for its barcode and gate. The second test restarts the
 * server on the same port with a seed edited to give ticket T1 a more-actions entry, then checks
 * the more-options button.
 */
package com.dranotix.tickets

import android.app.Activity
import android.view.View
import ca.renbedor.server.LocalServer
import ca.renbedor.server.Store
import com.dranotix.tickets.event_tickets.TmxTicketAccessPagerView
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
import java.io.File
import java.net.URI

/** An event's tickets read from the server, and a ticket's barcode. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = android.app.Application::class)
class EventTicketsTest {

    @Before
    fun startServer() = TicketsTestSession.startServer()

    @Test
    fun ticketsOfTheEventShowWithTheirBarcode() {
        val host = TicketsTestSession.host()
        val tickets = TicketsTestSession.openEvent(host, "Local Open")
        // Title, section and row form one multiline text, so the three lines are matched as a
        // single string.
        TicketsTestSession.waitFor { "Grounds pass\nSection 101\nRow A, seat 1" in TicketsTestSession.texts(tickets) }

        tickets.findViewById<View>(R.id.tickets_view_caption_bar).performClick()
        val opened = shadowOf(tickets).nextStartedActivity
        assertEquals(TmxTicketAccessPagerView::class.java.name, opened.component?.className)
        // The class is loaded by the name in the intent; the unchecked cast treats it as an
        // Activity so it can be built and set up.
        @Suppress("UNCHECKED_CAST")
        val barcode = Robolectric.buildActivity(Class.forName(opened.component!!.className) as Class<Activity>, opened).setup().get()
        TicketsTestSession.waitFor { "1234567890" in TicketsTestSession.texts(barcode) }
        assertTrue("Gate North" in TicketsTestSession.texts(barcode))
    }

    @Test
    fun aTicketWithMoreActionsShowsTheMoreOptionsButton() {
        // The seed copy is a temp file, deleted when the JVM exits.
        val seed = File.createTempFile("seed", ".json").apply { deleteOnExit() }
        // Inserts more_actions right after T1's id; replaceFirst changes only the first match, and
        // the match needs the seed to write that id with exactly this spacing.
        seed.writeText(Store.findSeed()!!.readText().replaceFirst("\"ticket_id\": \"T1\",",
            "\"ticket_id\": \"T1\", \"more_actions\": [{\"type\": \"UPGRADE\", \"url\": \"https://example.test/upgrade\", \"button_label\": \"Upgrade\"}],"))
        // Restarted on the port the SDK already uses, since it reads its base URL only once.
        LocalServer.start(URI(System.getProperty("golf.server.url")).port, seed)
        val host = TicketsTestSession.host()
        val tickets = TicketsTestSession.openEvent(host, "Local Open")
        TicketsTestSession.waitFor { "Grounds pass\nSection 101\nRow A, seat 1" in TicketsTestSession.texts(tickets) }
        assertEquals(View.VISIBLE, tickets.findViewById<View>(R.id.tickets_btn_more_options).visibility)
    }
}
