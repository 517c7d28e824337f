/*
 * Each load writes three files, holding all tickets plus the transferable and resellable subsets,
 * and then replaces the pager fragment, which reads those files by name. onCreate shows a loading
 * pager when files from an earlier load exist, then starts loadTickets. Both the success and error
 * paths end by hiding the progress bar or swapping in a finished pager, and refreshTickets starts
 * the same load again.
 */
package com.dranotix.tickets.event_tickets

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.android.volley.Request
import com.dranotix.tickets.R
import com.dranotix.tickets.base.TmxBaseActivity
import com.dranotix.tickets.eventlist.GetTicketsUrlBuilder
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener
import com.dranotix.tickets.network.TmxNetworkResponseListener
import com.dranotix.tickets.util.PresenceSdkFileUtils
import com.google.gson.Gson

/**
 * The tickets of one event, opened from the events list with the event under [EXTRA_SELECTED_EVENT].
 * The tickets kept on the device show at once; the event's tickets are then read from the API
 * (events/securetickets/{eventId}.json), kept on the device again and shown in the tickets pager.
 */
class EventTicketsView : TmxBaseActivity() {

    /**
     * Resolved lazily, so it works only after setContentView has run.
     */
    override val toolbar: Toolbar by lazy { findViewById(R.id.tickets_event_tickets_toolbar) }

    private lateinit var eventInfo: TmxEventListModel.EventInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        // The base class looks the toolbar up, so the content view comes first.
        setContentView(R.layout.tickets_activity_event_tickets)
        super.onCreate(savedInstanceState)
        // Without the event the screen finishes and onCreate returns, so nothing below runs and
        // eventInfo stays unset.
        eventInfo = intent.getParcelableExtra(EXTRA_SELECTED_EVENT) ?: return finish()
        supportActionBar?.title = eventInfo.mEventName
        // The tickets pager reads the assign flow's transfer request and navigation from these.
        AssignInjector.initTicketsPreview()
        // Files from an earlier load let the cached tickets appear under a loading pager while the
        // request runs; without them, only the progress bar shows.
        if (PresenceSdkFileUtils.retrieveTicketList(this, ticketsFileName).isNotEmpty()) {
            showTickets(isLoading = true)
        }
        loadTickets()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /** One file of the event's tickets for the signed-in member. */
    private val ticketsFileName: String
        get() = PresenceSdkFileUtils.buildTicketsFilename(eventInfo.mEventId, "", UserInfoManager.getInstance(this).getMemberId())

    /** Reads the event's tickets from the API again (after a transfer or an assign, for example). */
    fun refreshTickets() = loadTickets()

    private fun loadTickets() {
        // Shown at the start of every load; showTickets(isLoading = false) or the error branch
        // hides it again.
        findViewById<ProgressBar>(R.id.tickets_event_tickets_progress).visibility = View.VISIBLE
        val configManager = ConfigManager.getInstance(this)
        val url = GetTicketsUrlBuilder.buildCompleteEventTicketsUrl(
            eventInfo, null, null, configManager.mBarcodeV2Enabled, false, configManager.hostEnvironment
        )
        val listener = object : TmxNetworkRequestListener {
            override fun onResponse(responseString: String?) {
                // A null or empty response parses to null, so empty ticket lists are stored and
                // replace what earlier loads kept.
                val body = Gson().fromJson(responseString, TmxEventTicketsResponseBody::class.java)
                // Event details are filled in before storing, so the files the pager reads already
                // carry them.
                storeTickets(body?.tickets.orEmpty().onEach { withEventInfo(it) })
                showTickets(isLoading = false)
            }

            override fun onError(errorCode: Int, localizedMessage: String?) {
                findViewById<ProgressBar>(R.id.tickets_event_tickets_progress).visibility = View.GONE
                // On failure, files from an earlier load are shown as a finished pager; only when
                // no tickets are stored does the member get the generic error toast.
                if (PresenceSdkFileUtils.retrieveTicketList(this@EventTicketsView, ticketsFileName).isEmpty()) {
                    Toast.makeText(this@EventTicketsView, R.string.tickets_tmx_error_view_generic_error, Toast.LENGTH_LONG).show()
                } else {
                    showTickets(isLoading = false)
                }
            }
        }
        val request = TmxNetworkRequest(
            this, Request.Method.GET, url, null, true, true, true,
            TmxNetworkResponseListener(listener), TmxNetworkResponseErrorListener(listener)
        )
        request.enableHostRequest(true)
        request.enableArchticsRequest(true)
        request.enableMfxRequest(true)
        TmxNetworkRequestQueue.getInstance(this).addNewRequest(request)
    }

    /** A ticket carries its event's name, date and venue, as the details page shows them. */
    private fun withEventInfo(ticket: TmxEventTicketsResponseBody.EventTicket) {
        // Only blank fields are filled; values the API sent are kept.
        if (ticket.mEventName.isNullOrEmpty()) ticket.mEventName = eventInfo.mEventName
        if (ticket.mEventDescription.isNullOrEmpty()) ticket.mEventDescription = TmxFakeTicketHelper(this, eventInfo).prepareEventDateTimeDescription()
        if (ticket.mVenue.isNullOrEmpty()) ticket.mVenue = eventInfo.mEventVenue
    }

    /**
     * The tickets, and those that can be transferred or posted for resale, each in its own file for
     * the pager to read.
     */
    private fun storeTickets(tickets: List<TmxEventTicketsResponseBody.EventTicket>) {
        // For a tickets file named X, the subsets go to transferable_X and resellable_X, the same
        // names showTickets hands to the pager.
        PresenceSdkFileUtils.storeTicketList(this, tickets, ticketsFileName)
        // Transfer status must equal AVAILABLE exactly, while posting status matches in any letter
        // case.
        PresenceSdkFileUtils.storeTicketList(
            this, tickets.filter { it.mTransferStatus == AVAILABLE }, TRANSFERABLE_PREFIX + ticketsFileName
        )
        PresenceSdkFileUtils.storeTicketList(
            this, tickets.filter { it.mPostingStatus.equals(AVAILABLE, ignoreCase = true) }, RESELLABLE_PREFIX + ticketsFileName
        )
    }

    private fun showTickets(isLoading: Boolean) {
        // Each call replaces the pager in the container with a new one built from the current
        // files.
        findViewById<ProgressBar>(R.id.tickets_event_tickets_progress).visibility = if (isLoading) View.VISIBLE else View.GONE
        val pager = TmxTicketsPagerView.newInstance(
            eventInfo = eventInfo,
            eventTicketsFileName = ticketsFileName,
            transferableTicketsFileName = TRANSFERABLE_PREFIX + ticketsFileName,
            resellableTicketsFileName = RESELLABLE_PREFIX + ticketsFileName,
            isLoading = isLoading
        )
        // commitAllowingStateLoss lets this run from a network callback after the state was saved,
        // at the cost that the change may be lost if the activity is restored.
        supportFragmentManager.beginTransaction()
            .replace(R.id.tickets_event_tickets_container, pager)
            .commitAllowingStateLoss()
    }

    companion object {
        const val EXTRA_SELECTED_EVENT = "selected_event"
        private const val AVAILABLE = "AVAILABLE"
        private const val TRANSFERABLE_PREFIX = "transferable_"
        private const val RESELLABLE_PREFIX = "resellable_"
    }
}
