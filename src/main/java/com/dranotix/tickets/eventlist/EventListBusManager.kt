/*
 * Links the events screen to its list pages. events is a StateFlow, so a new collector gets the
 * latest list at once, while messages and refreshRequests replay nothing and reach only current
 * collectors.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.event_tickets.EventListState
import com.dranotix.tickets.event_tickets.EventRefreshParams
import com.dranotix.tickets.event_tickets.EventsData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Carries the events between the events screen, which loads them, and its list pages: the latest
 * events, one-off states (banners, alerts), and the pages' refresh requests.
 */
class EventListBusManager {

    data class RefreshRequest(val params: EventRefreshParams, val force: Boolean)

    private val _events = MutableStateFlow<EventsData?>(null)
    val events: StateFlow<EventsData?> = _events

    private val _messages = MutableSharedFlow<EventListState>(extraBufferCapacity = 16)
    val messages: SharedFlow<EventListState> = _messages

    private val _refreshRequests = MutableSharedFlow<RefreshRequest>(extraBufferCapacity = 4)
    val refreshRequests: SharedFlow<RefreshRequest> = _refreshRequests

    fun setEvents(events: EventsData?) {
        _events.value = events
    }

    fun post(state: EventListState) {
        // tryEmit never suspends. With no collectors the state is lost, and with collectors and
        // all 16 buffer slots full it is dropped.
        _messages.tryEmit(state)
    }

    fun requestRefresh(params: EventRefreshParams, force: Boolean) {
        // The same holds for refresh requests, with 4 slots.
        _refreshRequests.tryEmit(RefreshRequest(params, force))
    }
}
