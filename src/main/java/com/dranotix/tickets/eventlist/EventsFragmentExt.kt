/*
 * Handlers the events fragment calls when the events change or an accept ends. They pick the page
 * to show, record the accept result in AcceptTicketHelper, tell the invites bus, and show a toast
 * if the fragment has a context.
 */
package com.dranotix.tickets.eventlist

import android.widget.Toast
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.EventsData
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelper
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import com.google.android.material.tabs.TabLayout

/**
 * With no upcoming events but some past ones, the past page is shown.
 */
internal fun EventsFragment.onEventsStateChanged(tabLayout: TabLayout, events: EventsData?) {
    if (events == null || !isAdded) return
    val noUpcoming = events.upcomingEvents?.events.isNullOrEmpty()
    val hasPast = !events.pastEvents?.events.isNullOrEmpty()
    // Moves only from tab 0, so a member already on the past tab stays there. For example, 0
    // upcoming and 3 past events on tab 0 select tab 1, while empty past events leave the tab as
    // it is.
    if (noUpcoming && hasPast && tabLayout.selectedTabPosition == 0) {
        tabLayout.getTabAt(1)?.select()
    }
}

/**
 * The accepted invite's tickets are the member's now: the invite leaves the list and the events
 * are reloaded.
 */
internal fun EventsFragment.onAcceptCompleted(response: TransferPollingResponse.Accept) {
    AcceptTicketHelper.setInviteAccepted(response.inviteId)
    // A view model collecting this bus handles InviteAccepted by removing the invite and reloading
    // the events.
    TicketsSDKSingleton.getInvitesBusManager().dispatch(InvitesEvents.InviteAccepted(response.inviteId))
    context?.let { Toast.makeText(it, R.string.tickets_transfer_in_app_accepted, Toast.LENGTH_SHORT).show() }
}

/**
 * Accepting failed: the invite can be accepted again.
 */
internal fun EventsFragment.onAcceptFailed(response: TransferPollingResponse.Accept) {
    AcceptTicketHelper.setInviteFailed(response.inviteId)
    TicketsSDKSingleton.getInvitesBusManager().dispatch(InvitesEvents.LoadInvites(force = false, isEventsEmpty = false))
    context?.let { Toast.makeText(it, R.string.tickets_transfer_in_app_accept_failed, Toast.LENGTH_SHORT).show() }
}
