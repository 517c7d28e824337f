/*
 * Holds the ticket list for one event's pager and derives from it the page to select, order
 * groupings and the availability flags a pager screen checks. Event metadata comes from the
 * optional EventInfo passed in, while tickets arrive later through setEventTicketList or
 * updateEventTicketsList, which replace the backing list in place. Most derived values are
 * getters, so they are recomputed from the current list on each read. Order data is built from
 * host orders when present, otherwise by grouping tickets on their order id, and
 * getPresenceEventOrder merges it with a cached event read from local storage.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context

import com.dranotix.tickets.EventOrders
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.TicketsModuleDelegate.LatLng
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.assign.common.ui.isEqualsTo
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector

class TmxTicketsPagerModel(
    private val mContext: Context,
    val eventInfo: TmxEventListModel.EventInfo?,
    val isSeriesChild: Boolean
) {

    var isTransferInProgress = false
    var ticketToSelect: TmxEventTicketsResponseBody.EventTicket? = null
    /**
     * Both managers are lazy, so the singletons are only looked up when isNorthAmericaRegion,
     * hasArchticsTickets or memberId first runs.
     */
    private val configManager by lazy {
        ConfigManager.getInstance(mContext)
    }
    private val userInfoManager by lazy {
        UserInfoManager.getInstance(mContext)
    }

    /**
     * allTickets returns this same object as a read-only List, so callers holding it see later
     * replacements.
     */
    private val eventTicketList: MutableList<TmxEventTicketsResponseBody.EventTicket> = mutableListOf()

    /**
     * A null argument keeps the previous tickets, whereas an empty list clears them.
     */
    fun setEventTicketList(eventTicketList: List<TmxEventTicketsResponseBody.EventTicket>?) {
        if (eventTicketList != null) {
            this.eventTicketList.clear()
            this.eventTicketList.addAll(eventTicketList)
        }
    }

    /**
     * Replaces the tickets and returns the page to show, or -1. The order of preference is exact
     * equality, then a seat id match for a HOST ticket, then a section/row/seat label match, then
     * the old position. Example: with three new tickets, position 1 and no match, it returns 1;
     * with position 5 it returns -1 even when ticketToSelect is in the list.
     */
    fun updateEventTicketsList(
        eventTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        currentSelectedPosition: Int,
        ticketToSelect: TmxEventTicketsResponseBody.EventTicket?
    ): Int {
        eventTicketList.clear()
        eventTicketList.addAll(eventTickets)

        // returns the index of an item having the specified selector function.
        val hostTicketIndex = eventTicketList.indexOfFirst {
            // The predicate fails for every element when ticketToSelect is null or not HOST, so
            // the index is then -1.
            ticketToSelect != null &&
                    ticketToSelect.source == EventSource.HOST &&
                    hostSeatIdMatches(ticketToSelect, it)
        }

        val tapTicketIndex = eventTicketList.indexOfFirst {
            // Labels are compared with ==, so a null label on both sides counts as equal.
            ticketToSelect?.mSectionLabel == it.mSectionLabel &&
            ticketToSelect?.mRowLabel == it.mRowLabel &&
            ticketToSelect?.mSeatLabel == it.mSeatLabel
        }

        // check index in new list
        return when {
            // The range is checked against the size of the new list, not the old one.
            ticketToSelect != null && (currentSelectedPosition in 0..(eventTicketList.size - 1)) -> {
                val newIndex = when {
                    // Relies on EventTicket's equals and takes the first equal element.
                    ticketToSelect in eventTicketList -> {
                        eventTicketList.indexOf(ticketToSelect)
                    }

                    hostTicketIndex != -1 -> {
                        hostTicketIndex
                    }

                    tapTicketIndex != -1 -> {
                        tapTicketIndex
                    }

                    else -> {
                        currentSelectedPosition
                    }
                }
                newIndex
            }
            else -> {
                -1
            }
        }
    }

    private fun hostSeatIdMatches(
        selectedTicket: TmxEventTicketsResponseBody.EventTicket,
        eventTicket: TmxEventTicketsResponseBody.EventTicket
    ): Boolean {
        val selectedSeatId = selectedTicket.seatId
        val currentSeatId = eventTicket.seatId
        // Both ids must be non-empty, and case is ignored, so "a1" matches "A1".
        return !selectedSeatId.isNullOrEmpty() &&
                !currentSeatId.isNullOrEmpty() &&
                selectedSeatId.equals(currentSeatId, ignoreCase = true)
    }

    val eventName: String
        get() {
            // Falls back to the raw transferable list rather than the filtered getter, then to an
            // empty string.
            return eventTicketList.firstOrNull()?.mEventName
                ?: mTransferableTickets?.firstOrNull()?.mEventName
                ?: ""
        }

    val firstTicket: TmxEventTicketsResponseBody.EventTicket?
        get() = allTickets.getOrNull(0)

    val allTickets: List<TmxEventTicketsResponseBody.EventTicket>
        get() {
            return eventTicketList
        }

    fun getTicketActions(currentItem: Int): List<TmxEventTicketsResponseBody.TicketAction>? {
        return allTickets.getOrNull(currentItem)?.mTicketActions
    }

    private var mTransferableTickets: List<TmxEventTicketsResponseBody.EventTicket>? = null

    var transferableTickets: List<TmxEventTicketsResponseBody.EventTicket>
        get() {
            // Keeps a ticket only when its posting status is non-empty and not "PENDING POSTED" in
            // any case, and its transfer status is exactly "AVAILABLE". Example: posting "posted"
            // with transfer "AVAILABLE" is kept, but the same ticket with transfer "available" is
            // dropped. Returns an empty list when nothing was ever set.
            return mTransferableTickets?.filter {
                !(it.mPostingStatus.isNullOrEmpty() || it.mPostingStatus.equals(
                    "PENDING POSTED",
                    ignoreCase = true
                ))
                        && it.mTransferStatus == "AVAILABLE"
            } ?: emptyList<TmxEventTicketsResponseBody.EventTicket>()
        }
        set(value) {
            // The setter stores the unfiltered list, and filtering happens on each read.
            mTransferableTickets = value
        }

    var saleableTickets: List<TmxEventTicketsResponseBody.EventTicket>? = null
    val hasTransferableTickets: Boolean
        get() = transferableTickets.isNotEmpty()
    val hasSaleableTickets: Boolean
        get() = saleableTickets?.isNotEmpty() ?: false


    val eventId: String
    val venueId: String
        get() {
            return eventInfo?.mEventVenueId ?: ""
        }
    /**
     * eventSource and healthCheck are read once at construction, which matches later reads because
     * eventInfo is a val.
     */
    val eventSource: EventSource? =
        eventInfo?.mSource
    val hasTicketActions: Boolean
        get() = allTickets.any { it.mTicketActions.isNullOrEmpty().not() }
    val healthCheck = eventInfo?.mHealthCheck
    val isF2FTicketOnTheList: Boolean
        get() {
            return eventTicketList.any { it.mIsF2FExchangeEnabled }
        }
    val hasHealthCheck: Boolean
        get() {
            return eventInfo?.mHealthCheck != null
        }
    val isNorthAmericaRegion: Boolean
        get() {
            // A HOST source counts as having the key even when no Archtics API key is configured.
            val isArchticsApiKeyAvailable = eventSource == EventSource.HOST || !configManager.getArchticsApiKey().isNullOrEmpty()

            return isArchticsApiKeyAvailable &&
                    (configManager.isUS() || configManager.isCanada())
        }
    val hasArchticsTickets: Boolean
        get() {
            // Unlike isNorthAmericaRegion, a HOST source does not bypass the key check here. Each
            // call rebuilds orderDataList.
            if (configManager.getArchticsApiKey().isNullOrEmpty() ) return false
            return orderDataList.any {
                it.tickets.any { it.source == EventSource.ARCHTICS }}
        }
    val hasThirdParty: Boolean
        get() = allTickets.any {
            it.source == EventSource.THIRD_PARTY
        }
    val isManageTicketsEnabled: Boolean
        get() {
            return eventInfo?.ticketManagement?.manageEnabled == true && eventInfo.isSportXREvent
        }
    val isSportsXR: Boolean
        get() = eventInfo?.isSportXREvent == true
    val manageTicketsUrl: String
        get() = eventInfo?.ticketManagement?.manageUrl ?: ""

    val orderDataList: List<OrderData>
        get() {
            // The local copy lets the map lambda use eventInfo as non-null after the check.
            val eventInfo = eventInfo
            val hostOrders = eventInfo?.mHostOrders

            // The host-order path needs all three: event info, host orders and at least one
            // ticket.
            if (eventInfo == null || hostOrders == null || eventTicketList.isEmpty()) {
                return getOrderDataFromOrderIds()
            }
            return hostOrders.map { hostOrder ->
                val order = Order(
                    hostOrder.mOrderId,
                    hostOrder.mDisplayOrderId,
                    hostOrder.mEncodedOrderId,
                    hostOrder.mLegacyOrderId,
                    LatLng(eventInfo.latitude, eventInfo.longitude)
                )
                // Tickets are matched on the host order's legacy id, so a host order without one
                // gets an empty list, and tickets matching no host order appear in no OrderData.
                val tickets = eventTicketList.filter {
                        hostOrder.mLegacyOrderId != null &&
                            hostOrder.mLegacyOrderId == it.mOrderId
                }

                OrderData(
                    order = order,
                    tickets = tickets
                )
            }
        }

    fun getPresenceEventOrder(): EventOrders? {
        val tmEventsData = TmxListDataStorage(
            mContext,
            TmxEventListResponseBody.TmEvent::class.java
        ).getLatestKnownDataFromLocalFile(
            TmxConstants.Events.EVENTLIST_SER_FILENAME
        )
        // The cached event is found by name, and the first match wins. Returns null when the file
        // yields nothing or no name matches.
        val event = tmEventsData?.find { eventInfo?.mEventName == it?.eventName }
            ?: return null

        // Fields copied without a fallback, such as tapEventId, hostOrders and eventId, take the
        // current value even when it is null, replacing the stored one.
        val currentEvent = eventInfo
        val promoterBranding = currentEvent?.mPromoterBranding ?: event.mPromoterBranding
        // The colour falls back to the stored event's mColor, not to the stored branding's colour.
        val promoterColor = currentEvent?.mPromoterBranding?.color ?: event.mColor
        val healthCheck = currentEvent?.mHealthCheck ?: event.mHealthCheck
        val ticketManagement = currentEvent?.ticketManagement ?: event.ticketManagement
        // values from the current event info take precedence over the stored event
        val updatedEvent = event.copy(
            tapEventId = currentEvent?.tapEventId,
            hostOrderIds = currentEvent?.mHostOrderIds,
            hostOrders = currentEvent?.mHostOrders,
            ticketCount = currentEvent?.mTicketCount ?: 0,
            mPromoterBranding = promoterBranding,
            mHealthCheck = healthCheck,
            ticketManagement = ticketManagement,
            isSportXREvent = currentEvent?.isSportXREvent ?: false,
            color = promoterColor,
            eventId = currentEvent?.mEventId
        )

        // orderDataList is recomputed here, so it reflects the tickets at the time of the call.
        return EventOrders(
            event = updatedEvent,
            orders = getPresenceOrders(orderDataList)
        )
    }

    val isAnyOrderTransferrable: Boolean
        get() {
            return eventTicketList.any {
                // Case-insensitive, unlike transferableTickets, which requires an exact
                // "AVAILABLE".
                it.mTransferStatus.equals("AVAILABLE",true)
            }
        }
    val isAnyOrderSaleable : Boolean
        get() {
            return eventTicketList.any {
                // Both comparisons ignore case, and a ticket that is already transfer-complete
                // does not count.
                it.mPostingStatus.equals("AVAILABLE",true) &&
                        !it.mTransferStatus.equals("TRANSFER COMPLETE",true)
            }
        }

    val isAnyTicketAvailableForAssign : Boolean
        get() {
            return eventTicketList.any {
                it.assignStatus.equals("AVAILABLE",true)
            }
        }

    val isAssignInProgress : Boolean
        get() {
            // Compares each ticket against the current user's email and phone as provided by
            // AssignInjector.
            val config = AssignInjector.psdkBridge.currentUser
            return eventTicketList.any {
                // Tickets without assign data are skipped. A SELF assignment counts regardless of
                // recipient.
                val assign = it.assign ?: return@any false
                assign.assignType.equals("SELF", true) ||
                        assign.recipient.let {
                            it?.email.isEqualsTo(config.email) || it?.phone.isEqualsTo(config.phone)
                        }
            }
        }
    val isAnyTicketAvailableForMoreActionStatus : Boolean
        get() {
            return eventTicketList.any {
                // Exact, case-sensitive comparison.
                it.moreActionsStatus == "AVAILABLE"
            }
        }
    val isAnyTicketAvailableForExchangeStatus : Boolean
        get() {
            return eventTicketList.any {
                it.exchangeStatus == "AVAILABLE"
            }
        }


    private fun getOrderDataFromOrderIds(): List<OrderData> {
        // Tickets with a null order id are dropped, and groups keep first-appearance order.
        // Example: order ids A, B, A give two orders, A with two tickets and B with one, each
        // using the id as both orderId and legacyOrderId.
        return eventTicketList
            .mapNotNull { ticket ->
                ticket.mOrderId?.let { orderId -> orderId to ticket }
            }
            .groupBy(
                keySelector = { it.first },
                valueTransform = { it.second }
            )
            .map { (orderId, tickets) ->
                val order = Order(
                    orderId = orderId,
                    partnerOrderId = null,
                    encodedOrderId = null,
                    legacyOrderId = orderId,
                    latLng = eventInfo?.let { eventInfo ->
                        LatLng(eventInfo.latitude, eventInfo.longitude)
                    }
                )
                OrderData(order, tickets)
            }
    }

    val memberId: String
        get() = userInfoManager.getMemberId()

    private fun getPresenceOrders(orderDataList: List<OrderData>): List<TicketsModuleDelegate.Order> {
        val list = mutableListOf<TicketsModuleDelegate.Order>()
        // Produces one delegate Order per OrderData, in the same order, each stamped with this
        // model's eventId and venueId.
        for (orderData in orderDataList) {
            list.add(
                TicketsModuleDelegate.Order(eventId = eventId, venueId = venueId, orderInfo = orderData.toOrderInfo(), tickets = orderData.toPresenceTickets())
            )
        }
        return list
    }

    /**
     * Runs after the property initializers above, so eventTicketList is still empty here.
     */
    init {
        // eventId has no initializer and is assigned only here, so it is an empty string when
        // eventInfo or its id is null.
        eventId = eventInfo?.mEventId ?: ""
    }

    val sellButtonOverrideURL : String?
        get()= eventTicketList.firstOrNull()?.sellButtonOverrideURL?.ifEmpty {
            null
        }
}
