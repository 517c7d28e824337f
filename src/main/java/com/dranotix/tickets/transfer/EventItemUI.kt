/*
 * Wraps an event as a RecyclerView list item with view type 1, and offers static helpers to build,
 * remove and label such items. bind requires the holder to be a TmxEventListAdapter.ViewHolder and
 * the item to be an EventItemUI; any other type throws ClassCastException.
 */
package com.dranotix.tickets.transfer

import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.TmxEventListAdapter
import com.dranotix.tickets.eventlist.TmxEventListModel

internal class EventItemUI(val eventInfo: TmxEventListModel.EventInfo) : EventListItemUI {
    override val viewType: Int = 1

    override fun bind(viewHolder: RecyclerView.ViewHolder, item: EventListItemUI) {
        (viewHolder as TmxEventListAdapter.ViewHolder).bindItems((item as EventItemUI).eventInfo)
    }

    companion object {
        @JvmStatic
        fun mapToEventItemUI(eventInfoList: List<TmxEventListModel.EventInfo>): List<EventListItemUI> {
            return eventInfoList.map { EventItemUI(it) }
        }

        @JvmStatic
        fun clear(items: MutableList<EventListItemUI>) {
            // Removes only EventItemUI entries and leaves all other item kinds in the list.
            items.removeIf { it is EventItemUI }
        }

        @JvmStatic
        fun getStatusLabelResources(eventInfo: TmxEventListModel.EventInfo, assignFlowEnabled: Boolean = false): StatusLabelResource? {
            when {
                eventInfo.mIsPastEvent -> return StatusLabelResource(R.string.tickets_past_event, R.color.tickets_past_event_background)
                eventInfo.eventStatus.equals("POSTPONED", true) ->
                    return StatusLabelResource(R.string.tickets_event_status_postponed, R.color.tickets_order_status_background)
                eventInfo.eventStatus.equals("CANCELLED", true) ->
                    return StatusLabelResource(R.string.tickets_event_status_canceled, R.color.tickets_tm_red)
                eventInfo.eventStatus.equals("RESCHEDULED", true) ->
                    return StatusLabelResource(R.string.tickets_event_status_rescheduled, R.color.tickets_event_status_rescheduled_color)
                // This branch always returns, so the last assign-flow case is reached only when
                // the event is not third-party resale or has no host orders. For example, two host
                // orders give the multiple label. One CONFIRMED order gives confirmed. One order
                // with another status gives the assign-flow label if assignFlowEnabled is true,
                // and null otherwise.
                eventInfo.mThirdPartyResale && !eventInfo.mHostOrders.isNullOrEmpty() -> eventInfo.mHostOrders.map { it.mOrderStatus }.also {
                    return when {
                        it.size > 1 -> StatusLabelResource(R.string.tickets_order_status_ticket_multiple, R.color.tickets_order_status_background)
                        it.firstOrNull().equals("CONFIRMED", true) -> StatusLabelResource(R.string.tickets_order_status_confirmed, R.color.tickets_order_status_background)
                        it.firstOrNull().equals("TICKET_NOTIFICATION",true) -> StatusLabelResource(R.string.tickets_order_delayed,R.color.tickets_order_status_background)
                        assignFlowEnabled -> StatusLabelResource(R.string.tickets_event_status_assign_flow, R.color.tickets_orange)
                        else -> null
                    }
                }
                assignFlowEnabled -> return StatusLabelResource(R.string.tickets_event_status_assign_flow, R.color.tickets_orange)
            }

            // Returned when no case matched.
            return null
        }
    }
}
