/*
 * Checks the resale card of the seeded event's third ticket. The pager is moved to that card and
 * its listing texts are matched exactly. The edit button's started intent is then checked for the
 * web view class and the event's manage URL, and the web view is built from it.
 */
package com.dranotix.tickets

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.dranotix.tickets.util.SimpleWebView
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
 * A ticket listed for resale shows its listing (list price, payout) read with the event's
 * tickets, and editing the listing opens the event's ticket-management page in the SDK's web view.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = android.app.Application::class)
class ResaleListingTest {

    @Before
    fun startServer() = TicketsTestSession.startServer()

    @Test
    fun postedTicketShowsItsListingAndOpensTheManagePage() {
        val host = TicketsTestSession.host()
        val tickets = TicketsTestSession.openEvent(host, "Local Open")
        val pager = tickets.findViewById<ViewPager2>(R.id.tickets_tickets_pager)
        // The seeded event has three tickets, filled in asynchronously.
        TicketsTestSession.waitFor { (pager.adapter?.itemCount ?: 0) == 3 }
        // Index 2, the third card, is the ticket posted for resale.
        pager.setCurrentItem(2, false)
        // Waits for any listing text before the exact strings are compared.
        TicketsTestSession.waitFor { TicketsTestSession.texts(tickets).any { it.startsWith("Listed at") } }
        assertTrue("Listed at price CA$90.00" in TicketsTestSession.texts(tickets))
        // The payout of 81.00 is 90% of the 90.00 list price in this seed.
        assertTrue("Posted ticket description CA$81.00" in TicketsTestSession.texts(tickets))

        tickets.findViewById<View>(R.id.tickets_btn_edit_posting).performClick()
        val opened = shadowOf(tickets).nextStartedActivity
        assertEquals(SimpleWebView::class.java.name, opened.component?.className)
        val url = opened.getStringExtra(SimpleWebView.PARAM_URL)!!
        // The URL is passed as the assertion message so a mismatch shows it.
        assertTrue(url, url.endsWith("/tickets/manage/E100"))
        val page = Robolectric.buildActivity(SimpleWebView::class.java, opened).setup().get()
        // The web view activity stays open after setup with that URL.
        assertTrue(!page.isFinishing)
    }
}
