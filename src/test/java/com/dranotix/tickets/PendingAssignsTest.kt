/*
 * Checks that the pending-assigns banner becomes visible over the events list after sign-in, from
 * the assignments the local server is seeded with.
 */
package com.dranotix.tickets

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** Tickets another fan assigned to this one show as a banner over the events list. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = android.app.Application::class)
class PendingAssignsTest {

    @Before
    fun startServer() = TicketsTestSession.startServer()

    @Test
    fun pendingAssignsOfTheServerShowTheBanner() {
        val host = TicketsTestSession.host()
        TicketsTestSession.showEvents(host)
        // The safe call covers the time before the banner is in the view tree, when findViewById
        // returns null.
        TicketsTestSession.waitFor { host.findViewById<View>(R.id.tickets_pending_assigns_banner)?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.tickets_pending_assigns_banner).visibility)
    }
}
