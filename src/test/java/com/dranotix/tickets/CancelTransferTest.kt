package com.dranotix.tickets

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/**
 * Job 82: a pending transfer's card cancels it on the server (the cancellation polled until it
 * completes); the tickets read again show the ticket back with the fan.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = android.app.Application::class)
class CancelTransferTest {

    @Before
    fun startServer() = TicketsTestSession.startServer()

    @Test
    fun cancelledTransferGivesTheTicketBack() {
        val host = TicketsTestSession.host()
        val tickets = TicketsTestSession.openEvent(host, "Local Open")
        val pager = tickets.findViewById<ViewPager2>(R.id.tickets_tickets_pager)
        TicketsTestSession.waitFor { (pager.adapter?.itemCount ?: 0) == 3 }
        pager.setCurrentItem(1, false)
        TicketsTestSession.waitFor { "Pat Friend" in TicketsTestSession.texts(tickets) }

        tickets.findViewById<View>(R.id.tickets_btn_cancel_transfer).performClick()
        TicketsTestSession.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The tickets are read again into a new pager; its second card is the same seat, the fan's again.
        TicketsTestSession.waitFor {
            val current = tickets.findViewById<ViewPager2>(R.id.tickets_tickets_pager)
            if (current.currentItem != 1) current.setCurrentItem(1, false)
            tickets.findViewById<View>(R.id.tickets_event_tickets_progress).visibility != View.VISIBLE &&
                current !== pager && "Pat Friend" !in TicketsTestSession.texts(tickets)
        }
        assertTrue(tickets.findViewById<View>(R.id.tickets_view_caption_bar).isShown)
    }
}
