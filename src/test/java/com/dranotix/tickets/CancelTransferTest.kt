/*
 * Runs the tickets SDK screens against the local server from TicketsTestSession under
 * Robolectric's paused looper, polling with waitFor instead of fixed delays. The UI tests open an
 * event's tickets activity and act on its buttons and dialogs. They follow started activities by
 * building them by hand from the recorded intent, as with the assign screen, whose Compose nodes
 * the empty rule reaches. One test posts straight to the manage-page URL the app opens, in place
 * of that page's form, and then refreshes the tickets. The last test runs the cancel polling view
 * model alone, over an API that always throws.
 */
package com.dranotix.tickets

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.viewpager2.widget.ViewPager2
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.assign.app.AssignSenderActivity
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingApi
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingRepository
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingType
import com.dranotix.tickets.transfer.inapp.polling.cancel.CancelTransferPollingViewModel
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import com.dranotix.tickets.util.SimpleWebView
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog

/**
 * A pending transfer's card cancels it on the server (the cancellation polled until it
 * completes); the tickets read again show the ticket back with the fan. A ticket with nothing under
 * way is sent: Send opens the assign screen, whose transfer opens the event's manage page (on a
 * series event, once its notice is confirmed).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = android.app.Application::class)
class CancelTransferTest {

    /**
     * The empty rule launches nothing; it finds Compose nodes in the activities the tests build,
     * here the assign screen.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun startServer() = TicketsTestSession.startServer()

    @Test
    fun cancelledTransferGivesTheTicketBack() {
        val host = TicketsTestSession.host()
        TicketsTestSession.online(host)
        val tickets = TicketsTestSession.openEvent(host, "Local Open")
        val pager = tickets.findViewById<ViewPager2>(R.id.tickets_tickets_pager)
        // Three ticket cards are expected; setCurrentItem without animation then shows the second,
        // whose texts must include the pending transfer's Pat Friend.
        TicketsTestSession.waitFor { (pager.adapter?.itemCount ?: 0) == 3 }
        pager.setCurrentItem(1, false)
        TicketsTestSession.waitFor { "Pat Friend" in TicketsTestSession.texts(tickets) }

        tickets.findViewById<View>(R.id.tickets_btn_cancel_transfer).performClick()
        // The cancel first asks in an AlertDialog; the positive button is what confirms it.
        TicketsTestSession.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The tickets are read again into a new pager; its second card is the same seat, the fan's again.
        TicketsTestSession.waitFor {
            // The pager is looked up again on each pass because the reload replaces it, and the
            // new one is moved back to card 1 so that the same seat is checked.
            val current = tickets.findViewById<ViewPager2>(R.id.tickets_tickets_pager)
            if (current.currentItem != 1) current.setCurrentItem(1, false)
            // All three must hold at once: loading has finished, the pager is a new instance, and
            // the recipient's name is gone from the screen.
            tickets.findViewById<View>(R.id.tickets_event_tickets_progress).visibility != View.VISIBLE &&
                current !== pager && "Pat Friend" !in TicketsTestSession.texts(tickets)
        }
        // isShown also checks the parents' visibility, so the caption bar must really be on
        // screen, not just present in the layout.
        assertTrue(tickets.findViewById<View>(R.id.tickets_view_caption_bar).isShown)

        // The seat back is assigned to someone; the contact choice's buttons and the new contact's Cancel read.
        tickets.findViewById<View>(R.id.tickets_btn_send).performClick()
        // The started assign activity is only recorded, so it is built from that intent.
        val assign = Robolectric.buildActivity(AssignSenderActivity::class.java, shadowOf(tickets).nextStartedActivity).setup().get()
        // Waits, idling Compose on each pass, until a node with the string's text exists, then
        // scrolls the first match into view and clicks it.
        fun tap(text: Int) {
            TicketsTestSession.waitFor { compose.waitForIdle(); compose.onAllNodesWithText(assign.getString(text)).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodesWithText(assign.getString(text)).onFirst().performScrollTo().performClick()
        }
        // The steps are tapped in this order, each screen's button leading to the next, ending on
        // the step that offers contacts, manual entry and Cancel.
        listOf(R.string.tickets_assign_your_ticket, R.string.tickets_assign_continue, R.string.tickets_assign_confirm,
            R.string.tickets_assign_step3_assign_this_ticket).forEach { tap(it) }
        compose.onNodeWithText(assign.getString(R.string.tickets_assign_step3_add_from_my_contacts)).assertExists()
        compose.onNodeWithText(assign.getString(R.string.tickets_assign_cancel)).assertExists()
        tap(R.string.tickets_assign_step3_enter_manually)
        // Manual entry adds a second Cancel, so two nodes match now; onLast below taps the later
        // one in the semantics tree.
        compose.onAllNodesWithText(assign.getString(R.string.tickets_assign_cancel)).assertCountEquals(2)

        // After a cancelled pick "add from my contacts" opens the picker again; that pick is the assignee.
        compose.onAllNodesWithText(assign.getString(R.string.tickets_assign_cancel)).onLast().performClick()
        // Permission and a fake contacts provider are in place before the picker is requested, so
        // the picked contact's details can be read.
        shadowOf(assign.application).grantPermissions(Manifest.permission.READ_CONTACTS)
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, object : ContentProvider() {
            override fun onCreate() = true
            // Every query, whatever its URI, returns the same single row: contact 1, Sam Pick,
            // with no phone number and an email in data1.
            override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
                MatrixCursor(arrayOf("_id", "display_name", "has_phone_number", "data1")).apply { addRow(arrayOf<Any>(1, "Sam Pick", 0, "sam@tickets.local")) }
            override fun getType(uri: Uri) = null
            override fun insert(uri: Uri, values: ContentValues?) = null
            override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        })
        // First a cancelled pick, then a successful one, each on a newly opened picker; clearing
        // the recorded starts makes the next wait see only the new picker request.
        listOf(Activity.RESULT_CANCELED, Activity.RESULT_OK).forEach { result ->
            tap(R.string.tickets_assign_step3_add_from_my_contacts)
            // peek leaves the request recorded so that the next line can take it and answer it.
            TicketsTestSession.waitFor { compose.waitForIdle(); shadowOf(assign).peekNextStartedActivityForResult() != null }
            shadowOf(assign).receiveResult(shadowOf(assign).nextStartedActivityForResult.intent, result,
                Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 1)))
            shadowOf(assign).clearNextStartedActivities()
        }
        // The assignee's name is expected only after the second, successful pick.
        TicketsTestSession.waitFor { compose.waitForIdle(); compose.onAllNodesWithText("Sam Pick").fetchSemanticsNodes().isNotEmpty() }
    }

    /** Send on a free ticket; the manage page's send form gives it to Pat, and the ticket shows the transfer. */
    @Test
    @Config(qualifiers = "h1600dp") // the events list shows the second event
    fun sentTransferShowsOnTheTicket() {
        val host = TicketsTestSession.host()
        TicketsTestSession.online(host)
        val tickets = TicketsTestSession.openEvent(host, "Pro-Am Hospitality")
        // Waiting for Send to be enabled gives the tickets time to load before the click.
        TicketsTestSession.waitFor { tickets.findViewById<View>(R.id.tickets_btn_send).isEnabled }
        assertTrue("Pat Friend" !in TicketsTestSession.texts(tickets))
        tickets.findViewById<View>(R.id.tickets_btn_send).performClick()
        val assign = Robolectric.buildActivity(AssignSenderActivity::class.java, shadowOf(tickets).nextStartedActivity).setup().get()
        compose.onAllNodesWithText(assign.getString(R.string.tickets_assign_step3_transfer_ticket_sold)).onFirst().performClick()
        // Choosing the transfer closes the assign screen; each pass idles Compose until the
        // activity is finishing.
        TicketsTestSession.waitFor { compose.waitForIdle(); assign.isFinishing }

        // Back on the tickets, the event's manage page opens; its send form posts the seat to Pat.
        TicketsTestSession.event.pause().resume()
        // After the pause and resume the tickets screen starts the manage page, which the wait
        // picks up as a recorded activity.
        TicketsTestSession.waitFor { shadowOf(tickets).peekNextStartedActivity() != null }
        // The manage page's URL comes in the web view's extra; posting to it directly replaces
        // filling in its form.
        val page = URL(shadowOf(tickets).nextStartedActivity.getStringExtra(SimpleWebView.PARAM_URL)).openConnection() as HttpURLConnection
        page.doOutput = true
        page.outputStream.use { it.write("ticket_id=T20&email=pat%40tickets.local".toByteArray()) }
        assertEquals(200, page.responseCode)
        // The transfer was made outside the app, so the tickets are read again to show it.
        tickets.refreshTickets()
        TicketsTestSession.waitFor { "Pat Friend" in TicketsTestSession.texts(tickets) }
    }

    /** Send on the series event: the transfer's series notice, on the pager the reload shows, opens the manage page. */
    @Test
    fun sentSeriesTicketOpensTheManagePage() {
        val host = TicketsTestSession.host()
        TicketsTestSession.online(host)
        val tickets = TicketsTestSession.openEvent(host, "Local Open")
        TicketsTestSession.waitFor { tickets.findViewById<View>(R.id.tickets_btn_send).isEnabled }
        tickets.findViewById<View>(R.id.tickets_btn_send).performClick()
        val assign = Robolectric.buildActivity(AssignSenderActivity::class.java, shadowOf(tickets).nextStartedActivity).setup().get()
        compose.onAllNodesWithText(assign.getString(R.string.tickets_assign_step3_transfer_ticket_sold)).onFirst().performClick()
        TicketsTestSession.waitFor { compose.waitForIdle(); assign.isFinishing }

        // Coming back to the front on the series event shows a notice first; confirming it is what
        // leads to the manage page.
        TicketsTestSession.event.pause().resume()
        TicketsTestSession.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TicketsTestSession.waitFor { shadowOf(tickets).peekNextStartedActivity() != null }
        // The opened URL must end with the manage path for event E100.
        assertTrue(shadowOf(tickets).nextStartedActivity.getStringExtra(SimpleWebView.PARAM_URL)!!.endsWith("/tickets/manage/E100"))
    }

    /** A cancel status check that fails reaches the observers as a FAILED status. */
    @Test
    fun failedCancelCheckIsReportedAsFailed() {
        // The repository wraps an API in which every status request throws an IOException.
        val polling = CancelTransferPollingViewModel(TransferPollingRepository(object : TransferPollingApi<TransferPollingResponse.Cancel> {
            override suspend fun getPollingStatus(source: EventSource, pollingType: TransferPollingType) = throw IOException("offline")
        }))
        polling.startPolling("P1", 0, EventSource.HOST)
        // Waiting for a non-null value means the failure was posted as a status; the status itself
        // is checked next.
        TicketsTestSession.waitFor { polling.response.value != null }
        assertEquals(PollingTransferStatus.FAILED, polling.response.value?.pollingStatus)
    }
}
