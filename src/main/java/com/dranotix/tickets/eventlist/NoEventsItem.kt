/*
 * Empty-list row for the event list: view type 2, and bind does nothing.
 */
package com.dranotix.tickets.eventlist

import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.transfer.EventListItemUI

class NoEventsItem : EventListItemUI {
    override val viewType: Int = 2

    override fun bind(viewHolder: RecyclerView.ViewHolder, item: EventListItemUI) {}
}
