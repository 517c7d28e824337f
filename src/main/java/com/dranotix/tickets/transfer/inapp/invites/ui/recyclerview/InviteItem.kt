/*
 * Holds one invitation row for the recycler list, with sender details, ids, the event source and a
 * mutable accept state that the row can change after creation.
 */
package com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview

import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.EventListItemUI

data class InviteItem(
        val senderName: String?,
        val senderLastName: String?,
        val senderEmail: String?,
        val note: String?,
        val inviteId: String,
        val eventId: String,
        val orderId: String?,
        val source: EventSource,
        var acceptingState: State = State.NORMAL): EventListItemUI {

    override val viewType: Int = 0

    /**
     * Both casts are unchecked, so pairing this item with any holder other than InvitesViewHolder
     * throws ClassCastException.
     */
    override fun bind(viewHolder: RecyclerView.ViewHolder, item: EventListItemUI) {
        (viewHolder as InvitesViewHolder).bindItems(item as InviteItem)
    }

    enum class State {
        NORMAL, ACCEPTING, ACCEPTED
    }

}
