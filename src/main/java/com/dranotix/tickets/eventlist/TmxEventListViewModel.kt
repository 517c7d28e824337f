/*
 * Adapts the shared event list and invites buses to one page. state turns each non-null events
 * value on the list bus into this page's own state type and merges it with the bus's messages.
 * Upcoming and past pages built on the same buses therefore differ only in screenType. Invites and
 * invite details pass straight through, and the refresh and invite calls forward to the buses.
 */
package com.dranotix.tickets.eventlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dranotix.tickets.event_tickets.EventListState
import com.dranotix.tickets.event_tickets.EventRefreshParams
import com.dranotix.tickets.event_tickets.EventsScreenType
import com.dranotix.tickets.transfer.inapp.details.ui.model.EventDetailUIModel
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * View model of one events list page ([screenType]): the events and banners it shows, the invites,
 * and its refresh requests, all through the buses the events screen shares.
 */
class TmxEventListViewModel(
    private val eventListBusManager: EventListBusManager,
    private val invitesBusManager: InvitesBusManager,
    private val screenType: EventsScreenType
) : ViewModel() {

    /**
     * The when is exhaustive over EventsScreenType, so adding a screen type fails to compile until
     * it is mapped here.
     */
    val state: Flow<EventListState> = merge(
        eventListBusManager.events.filterNotNull().map { events ->
            when (screenType) {
                EventsScreenType.UPCOMING -> EventListState.UpcomingEvents(events)
                EventsScreenType.PAST -> EventListState.PastEvents(events)
            }
        },
        eventListBusManager.messages
    )

    val invites: StateFlow<List<InviteItem>> = invitesBusManager.invites

    val inviteDetails: SharedFlow<EventDetailUIModel> = invitesBusManager.details

    fun dispatchInviteEvent(event: InvitesEvents) {
        invitesBusManager.dispatch(event)
    }

    /** Reloads even if the list was just loaded. */
    fun forceEventsRefresh(params: EventRefreshParams) {
        eventListBusManager.requestRefresh(params, force = true)
    }

    fun refreshEventsList(params: EventRefreshParams) {
        eventListBusManager.requestRefresh(params, force = false)
    }

    class Factory(private val viewModel: TmxEventListViewModel) : ViewModelProvider.Factory {
        /**
         * Returns the one instance it was given, whatever class is asked for. The unchecked cast
         * fails with a ClassCastException only when a caller asks for another class.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
    }
}
