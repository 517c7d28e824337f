/*
 * Three Robolectric tests on a paused main looper. The first starts the server through
 * TicketsTestSession before each test, waits until the events list shows text from it, then taps
 * an event. It checks that the tap starts EventTicketsView with that event as a parcelable extra.
 * The second checks that CommonUtils.isDebuggable reports a debuggable app and leaves
 * applicationInfo.flags unchanged. The third checks that DateUtil.getFormattedDate adds an
 * override time after the date.
 */
package com.dranotix.tickets

import android.content.pm.ApplicationInfo
import com.dranotix.tickets.event_tickets.EventTicketsView
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DateUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The signed-in fan's events, read from the server, and a tap opening an event's tickets. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = android.app.Application::class)
class EventsListTest {

    @Before
    fun startServer() = TicketsTestSession.startServer()

    @Test
    fun eventsOfTheAccountAreListedAndOpenTheirTickets() {
        val host = TicketsTestSession.host()
        TicketsTestSession.showEvents(host)
        // The list fills only after the server answers, so the test waits for the event title
        // before asserting the venue beside it.
        TicketsTestSession.waitFor { "Local Open" in TicketsTestSession.texts(host) }
        assertTrue("Maple Ridge Golf Club" in TicketsTestSession.texts(host))

        TicketsTestSession.click(host, "Local Open")
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(EventTicketsView::class.java.name, opened.component?.className)
        // The event read back from the started intent must carry the server's id E100, which ties
        // the tapped row to its data.
        val event = opened.getParcelableExtra<TmxEventListModel.EventInfo>(EventTicketsView.EXTRA_SELECTED_EVENT)
        assertEquals("E100", event?.mEventId)
    }

    /** Asking whether the app is debuggable leaves the app's other flags as they were. */
    @Test
    fun debuggableCheckKeepsTheOtherApplicationFlags() {
        val context = RuntimeEnvironment.getApplication()
        // A second flag is set so the check at the end shows whether isDebuggable cleared or
        // overwrote any bit besides FLAG_DEBUGGABLE.
        val flags = ApplicationInfo.FLAG_DEBUGGABLE or ApplicationInfo.FLAG_ALLOW_BACKUP
        context.applicationInfo.flags = flags
        assertTrue(CommonUtils.isDebuggable(context))
        assertEquals(flags, context.applicationInfo.flags)
    }

    /** A single-day event's override time that reads as a time is shown after its date. */
    @Test
    fun overrideTimeFollowsTheDate() {
        // The zone is fixed to UTC, so the override time is read without an offset.
        val date = TmxEventListResponseBody.EventDate(date = "2025-06-12", hasTimeOverride = true, timezone = "UTC")
        date.mTimeOverrideText = "19:00:00"
        // With hasTimeOverride true, "19:00:00" must be read as a time and shown in 12-hour form,
        // so the text ends ", 7 PM".
        assertTrue(DateUtil.getFormattedDate(RuntimeEnvironment.getApplication(), date).endsWith(", 7 PM"))
    }
}
