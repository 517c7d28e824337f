/*
 * Drives the events screen: it loads events through the model, saves the raw response, publishes
 * events and one-off states on EventListBusManager, and keeps the invite list on
 * InvitesBusManager. Three coroutines started in init collect refresh requests, invite actions and
 * accept states for the view model's lifetime. Every load ends by reloading the invites.
 */
package com.dranotix.tickets.eventlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.customui.TmxSnackbar
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.event_tickets.EventData
import com.dranotix.tickets.event_tickets.EventListState
import com.dranotix.tickets.event_tickets.EventRefreshParams
import com.dranotix.tickets.event_tickets.EventsData
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicket
import com.dranotix.tickets.transfer.inapp.details.domain.interactors.GetEventDetails
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.AreInvitesBeingAccepted
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.GetInvites
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.RemoveInvite
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * View model of the events screen: loads the member's events and invites, answers the pages'
 * refresh requests and invite actions, and hands the results to the pages through the buses.
 */
class EventsViewModel(
    private val model: TmxEventListModel,
    private val responseStorage: TmxListDataStorage<TmxEventListResponseBody>,
    private val eventListBusManager: EventListBusManager,
    private val invitesBusManager: InvitesBusManager,
    private val interactors: InteractorParams,
    private val subscribeAcceptTicket: SubscribeAcceptTicket
) : ViewModel() {

    /**
     * Groups the invite interactors; each one is called as a function through its invoke operator.
     */
    class InteractorParams(
        val getInvites: GetInvites,
        val removeInvite: RemoveInvite,
        val areInvitesBeingAccepted: AreInvitesBeingAccepted,
        val getEventDetails: GetEventDetails,
        val acceptTicket: AcceptTicket
    )

    /** The events of both pages; null until something is loaded. */
    val eventsState: StateFlow<EventsData?> = eventListBusManager.events

    /**
     * Status code of the last failed load that still returned events. The same code failing again
     * marks the banner as repeated, and a successful load clears it.
     */
    private var lastErrorCode: Int? = null

    init {
        viewModelScope.launch {
            eventListBusManager.refreshRequests.collect { refresh(it.params, it.force) }
        }
        viewModelScope.launch {
            invitesBusManager.events.collect { onInvitesEvent(it) }
        }
        viewModelScope.launch {
            // Folds the accept states, keyed by invite id, into the current invites; an invite
            // without an entry keeps its state. For example, {A: ACCEPTING} over invites A and B
            // changes only A.
            subscribeAcceptTicket().collect { states ->
                invitesBusManager.setInvites(invitesBusManager.invites.value.map { invite ->
                    invite.copy(acceptingState = states[invite.inviteId] ?: invite.acceptingState)
                })
            }
        }
    }

    fun loadEvents() {
        // Skips the refresh quota, which only refresh checks; force here only makes the invite
        // fetch forced.
        viewModelScope.launch { load(force = true) }
    }

    /** Reloads the events, after a change made outside the list. */
    fun updateAllEvents() = loadEvents()

    /** Puts the changed [eventInfo] in place of the event with its id. */
    fun updateEvent(eventInfo: TmxEventListModel.EventInfo?) {
        val event = eventInfo ?: return
        val events = eventListBusManager.events.value ?: return
        // Copies each page with every event of a matching mEventId swapped in; a null page stays
        // null and an unknown id changes nothing.
        fun EventData?.replace(): EventData? =
            this?.copy(events = this.events?.map { if (it.mEventId == event.mEventId) event else it })
        eventListBusManager.setEvents(EventsData(events.upcomingEvents.replace(), events.pastEvents.replace()))
    }

    private suspend fun refresh(params: EventRefreshParams, force: Boolean) {
        if (!params.isConnected) {
            eventListBusManager.post(EventListState.DisplayErrorBanner(ErrorBannerHelper.ErrorType.OFFLINE, 0, false) { loadEvents() })
            return
        }
        if (interactors.areInvitesBeingAccepted()) return
        val sinceLastUpdate = System.currentTimeMillis() - params.lastUpdate
        // The quota binds only unforced refreshes with unchanged member info. A lastUpdate in the
        // future gives a negative gap, which falls outside the range and loads.
        if (!force && !params.memberInfoChanged && sinceLastUpdate in 0 until REFRESH_QUOTA_MILLIS) {
            // Integer division drops the remainder, then 1 is added. 15,000 ms since the last
            // update leaves 45,000, giving "1"; a gap of 0 leaves 60,000, giving "2".
            val minutesLeft = ((REFRESH_QUOTA_MILLIS - sinceLastUpdate) / 60_000 + 1).toString()
            eventListBusManager.post(
                EventListState.DisplayLongErrorBanner(
                    params.quotaLine1(minutesLeft),
                    params.quotaLine2,
                    0.0,
                    TmxSnackbar.ButtonType.CLOSE,
                    0
                )
            )
            return
        }
        load(force = true)
    }

    private suspend fun load(force: Boolean) {
        eventListBusManager.post(EventListState.Loading)
        val result = model.loadEvents()
        // The body is saved before the events are published; a null body leaves the stored file
        // untouched.
        result.body?.let { responseStorage.storeLatestDataToLocalFile(listOf(it), RESPONSE_FILENAME) }
        // Published whatever the outcome, so a failed load with no events sets the pages' events
        // to null.
        eventListBusManager.setEvents(result.events)
        // Branch order matters: a 401 ends the session even when events came back, only after that
        // does a missing list become a full error, and any other error with events shows a retry
        // banner.
        when {
            result.error == null -> {
                lastErrorCode = null
                result.body?.alertMessages?.let { eventListBusManager.post(EventListState.ProcessTMXAlertMessages(it)) }
            }
            result.statusCode == UNAUTHORIZED -> eventListBusManager.post(EventListState.SessionExpired)
            result.events == null -> eventListBusManager.post(EventListState.Error(true, result.statusCode, result.error))
            else -> {
                // For example, 503 then 503 gives repeated = true; 503, 500, 503 gives false on
                // the last one.
                val repeated = lastErrorCode == result.statusCode
                lastErrorCode = result.statusCode
                eventListBusManager.post(
                    EventListState.DisplayErrorBanner(ErrorBannerHelper.ErrorType.SERVER_ERROR, result.statusCode, repeated) { loadEvents() }
                )
            }
        }
        loadInvites(force)
    }

    private suspend fun loadInvites(force: Boolean) {
        // A failed invite fetch is swallowed, and the current invite list stays.
        runCatching { interactors.getInvites(force) }.onSuccess { invitesBusManager.setInvites(it) }
    }

    private fun onInvitesEvent(event: InvitesEvents) {
        when (event) {
            InvitesEvents.LoadEvents -> loadEvents()
            is InvitesEvents.LoadInvites -> viewModelScope.launch { loadInvites(event.force) }
            is InvitesEvents.AcceptInvite -> viewModelScope.launch {
                // The invite is marked ACCEPTING before the call so its row updates at once. If
                // accepting fails, the invites are fetched again unforced and replace the marked
                // list when that fetch succeeds.
                invitesBusManager.setInvites(invitesBusManager.invites.value.map {
                    if (it.inviteId == event.inviteId) it.copy(acceptingState = InviteItem.State.ACCEPTING) else it
                })
                if (!interactors.acceptTicket(event.inviteId, event.eventId, event.orderId, event.source)) {
                    loadInvites(force = false)
                }
            }
            is InvitesEvents.InviteAccepted -> onInviteAccepted(event.inviteId)
            is InvitesEvents.ViewInviteDetails -> viewModelScope.launch {
                invitesBusManager.openDetails(interactors.getEventDetails(event))
            }
        }
    }

    /** The invite was accepted: it leaves the list and the events are reloaded with its tickets. */
    fun onInviteAccepted(inviteId: String) {
        interactors.removeInvite(inviteId)
        invitesBusManager.setInvites(invitesBusManager.invites.value.filterNot { it.inviteId == inviteId })
        loadEvents()
    }

    class Factory(private val viewModel: EventsViewModel) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
    }

    private companion object {
        const val RESPONSE_FILENAME = "tmx_event_list_response.ser"
        const val REFRESH_QUOTA_MILLIS = 60_000L
        const val UNAUTHORIZED = 401
    }
}
