/*
 * Feeds a RecyclerView with invites above events. The two parts are held apart and joined on each
 * read, so either can be replaced alone. Each item reports its own view type and binds itself, and
 * every change redraws the whole list with notifyDataSetChanged.
 */
package com.dranotix.tickets.eventlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.R
import com.dranotix.tickets.transfer.EventItemUI
import com.dranotix.tickets.transfer.EventListItemUI
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteViewCallback
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InvitesViewHolder
import com.dranotix.tickets.util.DateUtil

/**
 * Rows of an events list page: the invites first, then the events, or the no-events row.
 */
class TmxEventListAdapter(
    events: List<TmxEventListModel.EventInfo>,
    private val listener: TmxEventListView.OnListFragmentInteractionListener,
    private val inviteViewCallback: InviteViewCallback,
    private val assignFlowEnabled: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val invites = mutableListOf<EventListItemUI>()
    private val events = EventItemUI.mapToEventItemUI(events).toMutableList()

    /**
     * A new joined list is built on each access, so positions follow invites then events: 2
     * invites and 3 events make position 2 the first event.
     */
    private val items: List<EventListItemUI>
        get() = invites + events

    /**
     * Only the events are replaced; the invites stay on top.
     */
    fun swapList(eventInfos: List<TmxEventListModel.EventInfo>) {
        events.clear()
        events.addAll(EventItemUI.mapToEventItemUI(eventInfos))
        notifyDataSetChanged()
    }

    fun swapInviteList(data: List<InviteItem>) {
        invites.clear()
        invites.addAll(data)
        notifyDataSetChanged()
    }

    /** No events: the page shows the no-events row (after any invites). */
    fun setNoEventsState() {
        events.clear()
        events.add(NoEventsItem())
        notifyDataSetChanged()
    }

    /**
     * Looks up by invite id, not position, among the InviteItem entries only; null means there is
     * no such invite.
     */
    fun getInviteAtPosition(inviteId: String): InviteItem? =
        invites.filterIsInstance<InviteItem>().firstOrNull { it.inviteId == inviteId }

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // 0 is an invite row, 1 an event row, and anything else the no-events row; these numbers
        // must match each item's viewType.
        return when (viewType) {
            0 -> InvitesViewHolder(inflater.inflate(R.layout.tickets_invite_list_item, parent, false), inviteViewCallback)
            1 -> ViewHolder(inflater.inflate(R.layout.tickets_event_list_item, parent, false))
            else -> object : RecyclerView.ViewHolder(inflater.inflate(R.layout.tickets_no_events_item, parent, false)) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The item binds itself, passing itself as the data, into the holder made for its type.
        item.bind(holder, item)
    }

    /**
     * An event row: name, date, venue and status label; a tap opens its tickets.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bindItems(eventInfo: TmxEventListModel.EventInfo) {
            val context = itemView.context
            // A missing name, date or venue becomes empty text, so a reused holder never keeps the
            // previous event's values.
            itemView.findViewById<TextView>(R.id.tickets_event_item_name).text = eventInfo.mEventName.orEmpty()
            itemView.findViewById<TextView>(R.id.tickets_event_item_date).text =
                eventInfo.mEventDate?.let { DateUtil.getFormattedDate(context, it) }.orEmpty()
            itemView.findViewById<TextView>(R.id.tickets_event_item_venue).text = eventInfo.mEventVenue.orEmpty()
            val status = itemView.findViewById<TextView>(R.id.tickets_event_item_status)
            // A null label hides the status view; otherwise both the text and the background color
            // come from the label.
            val label = EventItemUI.getStatusLabelResources(eventInfo, assignFlowEnabled)
            if (label != null) {
                status.visibility = View.VISIBLE
                status.setText(label.textRes)
                status.setBackgroundColor(ContextCompat.getColor(context, label.colorRes))
            } else {
                status.visibility = View.GONE
            }
            // Set on each bind so that a reused row opens the event it now shows.
            itemView.setOnClickListener { listener.onListFragmentInteraction(eventInfo) }
        }
    }
}
