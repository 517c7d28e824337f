/*
 * Shows one event ticket as rows in a RecyclerView. A helper turns the ticket into label/value
 * pairs, and the runtime type of each value picks one of four row layouts. getItemViewType maps
 * each value to a section constant, onCreateViewHolder inflates the matching layout and holder,
 * and onBindViewHolder fills the holder by checking its class. The pair list is built lazily on
 * first access, and swapData refills that same list in place.
 */
package com.dranotix.tickets.event_tickets.details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.PriceBreakdownItemView
import com.dranotix.tickets.event_tickets.TicketDetailsHostUSCAWithGA
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.BreakdownPrice
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.TermsAndConditions
import com.dranotix.tickets.login.ConfigManager

class TmxTicketDetailsAdapter(context: Context, ticketData: EventTicket)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val STANDARD_SECTION = 0
        private const val PRICE_SECTION = 1
        private const val HOST_USCA_WITH_GA_SECTION = 2
        private const val TERMS_SECTION = 3
    }

    /**
     * Built with the constructor's context the first time the values list below is read.
     */
    private val configManager: ConfigManager by lazy { ConfigManager.getInstance(context) }

    /**
     * Filled from the helper on first access. It is mutable so swapData can clear and refill the
     * same list.
     */
    private val values: MutableList<Pair<String, *>> by lazy {
        TmxTicketDetailsHelper.getTicketData(configManager, context, ticketData).toMutableList()
    }

    override fun getItemViewType(position: Int): Int {
        // A String value gives STANDARD_SECTION. A list whose first element is a BreakdownPrice
        // gives PRICE_SECTION. An empty list, or a list that starts with something else, gives -1.
        // Only the first element is checked.
        return when (values[position].second) {
            is String -> STANDARD_SECTION
            is List<*> -> if ((values[position].second as List<*>).isNotEmpty() &&
                (values[position].second as List<*>)[0] is BreakdownPrice) {
                PRICE_SECTION
            } else -1
            is TicketDetailsHostUSCAWithGA -> HOST_USCA_WITH_GA_SECTION
            is TermsAndConditions -> TERMS_SECTION
            else -> -1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Both STANDARD_SECTION and -1 reach the else branch, so unrecognised values get the
        // standard key/value row.
        return when (viewType) {
            TERMS_SECTION -> {
                val view = inflater.inflate(R.layout.tickets_fragment_tickettermsitem, parent, false)
                TermsViewHolder(view)
            }
            HOST_USCA_WITH_GA_SECTION -> {
                val view = inflater.inflate(R.layout.tickets_fragment_ticketdetailsitem_host_usca_ga, parent, false)
                HostUSCAWithGAViewHolder(view)
            }
            PRICE_SECTION -> {
                val view = inflater.inflate(R.layout.tickets_fragment_ticketdetailsitem_price, parent, false)
                PriceViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.tickets_fragment_ticketdetailsitem, parent, false)
                ViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = values[position]
        // Dispatch goes by holder class, not by view type. A value that mapped to -1 lands in
        // ViewHolder, where it is not a String, so only its key is shown.
        when (holder) {
            is ViewHolder -> {
                holder.ticketAttributeKey.text = item.first
                // A non-String or empty value hides the value view, leaving the label alone on the
                // row.
                if (item.second is String && (item.second as String).isNotEmpty()) {
                    holder.ticketAttributeValue.text = item.second as String
                    holder.ticketAttributeValue.visibility = View.VISIBLE
                } else {
                    holder.ticketAttributeValue.visibility = View.GONE
                }
            }
            is PriceViewHolder -> {
                holder.ticketAttributeKey.text = item.first
                // Holders are recycled, so rows added for an earlier item must be removed. Without
                // this, price breakdowns from different bindings would pile up in one layout.
                if (holder.priceLayout.childCount > 0) {
                    holder.priceLayout.removeAllViews()
                }
                // A safe cast, so a value that is not a list leaves the price layout empty,
                // showing only the label.
                val priceItems = item.second as? List<*>
                if (priceItems != null) {
                    // Each BreakdownPrice gets a fresh item view, appended in list order; other
                    // element types are skipped.
                    priceItems.filterIsInstance<BreakdownPrice>().forEachIndexed { index, priceBreakdownItem ->
                        val priceBreakdownItemView = PriceBreakdownItemView(holder.itemView.context)
                        holder.priceLayout.addView(priceBreakdownItemView)
                        // A Specified description is resolved from its string resource through the
                        // row's context. An Unspecified one supplies its text directly.
                        val description = when (val priceBreakdownItemDescription = priceBreakdownItem.description) {
                            is BreakdownPrice.Description.Specified -> {
                                holder.itemView.context.resources.getString(priceBreakdownItemDescription.stringRes)
                            }
                            is BreakdownPrice.Description.Unspecified -> {
                                priceBreakdownItemDescription.text
                            }
                        }
                        priceBreakdownItemView.bind(description, priceBreakdownItem.currency, priceBreakdownItem.amount)
                        // The last entry of the breakdown is the total
                        if (index == priceItems.lastIndex) {
                            // For example, with three breakdown entries, only index 2 (the last)
                            // gets the total style.
                            priceBreakdownItemView.setTotalStyle()
                        }
                    }
                }
            }
            is HostUSCAWithGAViewHolder -> {
                // If the value is not a TicketDetailsHostUSCAWithGA, the cast yields null and the
                // text is set to null.
                holder.seatTextView.text = (item.second as? TicketDetailsHostUSCAWithGA)?.section
            }
            is TermsViewHolder -> {
                val termsAndConditions = item.second as? TermsAndConditions
                // As with the seat row, a value of another type leaves the terms text null.
                holder.termsTextView.text = termsAndConditions?.terms
            }
        }
    }

    override fun getItemCount(): Int = values.size

    /**
     * Clears first so the list holds only the new ticket's rows. The ConfigManager is fetched with
     * the context passed here, not with the one held by configManager.
     */
    fun swapData(context: Context, ticketData: EventTicket) {
        values.clear()
        values.addAll(TmxTicketDetailsHelper.getTicketData(ConfigManager.getInstance(context), context, ticketData))
    }

    /**
     * Looks up the key and value views once, when the holder is created, so binding only sets text
     * and visibility.
     */
    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val ticketAttributeKey: AppCompatTextView = view.findViewById(R.id.tickets_ticket_detail_attribute_key)
        val ticketAttributeValue: AppCompatTextView = view.findViewById(R.id.tickets_ticket_detail_attribute_value)

        /**
         * Appends both text views to the default description, for debugging.
         */
        override fun toString(): String =
            "${super.toString()}'$ticketAttributeKey' '$ticketAttributeValue'"
    }

    class TermsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val termsTextView: TextView = view.findViewById(R.id.tickets_ticket_terms_value)
    }

    class HostUSCAWithGAViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val seatTextView: TextView = view.findViewById(R.id.tv_sec_value)
    }

    /**
     * priceLayout receives one PriceBreakdownItemView per breakdown entry at bind time.
     */
    class PriceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ticketAttributeKey: AppCompatTextView = view.findViewById(R.id.tickets_ticket_detail_attribute_key)
        val priceLayout: LinearLayout = view.findViewById(R.id.tickets_price_layout)
    }
}
