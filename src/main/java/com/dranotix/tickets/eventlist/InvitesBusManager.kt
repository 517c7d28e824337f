/*
 * Links the events screen and its list pages for invites: pages dispatch InvitesEvents, and the
 * view model writes the list to invites and sends opened details on details. invites starts empty
 * and gives a late collector the current list, while events and details replay nothing.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.transfer.inapp.details.ui.model.EventDetailUIModel
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Carries the invites between the events screen and its list pages: what the pages ask for, the
 * invites to show, and the details of an invite to open.
 */
class InvitesBusManager {

    private val _events = MutableSharedFlow<InvitesEvents>(extraBufferCapacity = 16)
    val events: SharedFlow<InvitesEvents> = _events

    private val _invites = MutableStateFlow<List<InviteItem>>(emptyList())
    val invites: StateFlow<List<InviteItem>> = _invites

    private val _details = MutableSharedFlow<EventDetailUIModel>(extraBufferCapacity = 1)
    /**
     * One buffer slot: while a collector is still busy with one details value, a further one is
     * dropped.
     */
    val details: SharedFlow<EventDetailUIModel> = _details

    fun dispatch(event: InvitesEvents) {
        _events.tryEmit(event)
    }

    fun setInvites(invites: List<InviteItem>) {
        _invites.value = invites
    }

    fun openDetails(details: EventDetailUIModel) {
        _details.tryEmit(details)
    }
}
