/*
 * Event list rows report their view type and bind themselves into a RecyclerView holder;
 * StatusLabelResource pairs the text and colour resource ids of a row's status label.
 */
package com.dranotix.tickets.transfer

import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the events list: an invite, an event, or the no-events row.
 */
interface EventListItemUI {
    /** 0 invite, 1 event, 2 no events. */
    val viewType: Int

    fun bind(viewHolder: RecyclerView.ViewHolder, item: EventListItemUI)
}

/**
 * The status label of an event row: its text and background colour.
 */
data class StatusLabelResource(val textRes: Int, val colorRes: Int)
