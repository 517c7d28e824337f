/*
 * Holds the ticket display state: a sorted full list, a filtered list of available tickets,
 * vouchers, the selected position, a background image URL and a VIP color. The constructor and
 * swapTickets run the same pipeline: sort into tickets, filter into availableTickets, then rebuild
 * vouchers from the full list. The selected position indexes availableTickets, and the two convert
 * methods map between that index and the full list. The update methods return whether the stored
 * value changed.
 */
package com.dranotix.tickets.event_tickets;

import com.dranotix.tickets.common.TmxAlertMessageResponseObject;
import com.dranotix.tickets.datastore.TmxObjectDataStorage;
import com.dranotix.tickets.eventlist.TmxEventListResponseBody;

import java.util.ArrayList;
import java.util.List;

class TmxTicketAccessModel {
    private static final String TAG = "TmxTicketAccessModel";

    /**
     * Index into availableTickets, not into the full tickets list.
     */
    private int ticketPosition;
    private String imageUrl;
    private int vipColor;
    /**
     * Starts empty rather than null, so getFirstAvailableTicket and the count getters work when
     * the constructor gets a null list.
     */
    private List<TmxEventTicketsResponseBody.EventTicket> availableTickets = new ArrayList<>();

    private List<TmxEventTicketsResponseBody.EventTicket> tickets;

    private TmxObjectDataStorage<TmxAlertMessageResponseObject> dataStorage;
    /**
     * Stays null until createVouchers first runs with a non-null ticket list.
     */
    private List<TmxEventTicketsResponseBody.EventTicket> vouchers;

    private String[] tabTitles;
    private boolean filterForSuperbowlOnly;

    TmxTicketAccessModel(TmxObjectDataStorage<TmxAlertMessageResponseObject> dataStorage,
                         String[] tabTitles,
                         List<TmxEventTicketsResponseBody.EventTicket> tickets,
                         int ticketPosition,
                         boolean superbowlOnly) {

        this.dataStorage = dataStorage;
        this.tabTitles = tabTitles;
        sortTicketsAndAssign(tickets);
        // Must be set before filterTickets runs, because the filter reads it.
        this.filterForSuperbowlOnly = superbowlOnly;
        filterTickets(tickets);
        createVouchers();
        // Runs last because it needs both the sorted full list and the filtered list; the incoming
        // position indexes the sorted full list.
        this.ticketPosition = convertAllToAvailableTicketsPosition(ticketPosition);
    }

    private void sortTicketsAndAssign(List<TmxEventTicketsResponseBody.EventTicket> tickets) {
        this.tickets = (tickets != null) ? EventTicketsSorterKt.sort(tickets) : null;
    }

    boolean updateImageUrl(String imageUrl) {
        // A null or empty URL, or the current one, leaves the state unchanged and returns false.
        if (imageUrl != null && !imageUrl.isEmpty() && !imageUrl.equals(this.imageUrl)) {
            this.imageUrl = imageUrl;
            return true;
        }
        return false;
    }

    String getImageUrl() {
        return imageUrl;
    }

    boolean updateVipColor(int vipColor) {
        // 0 and -1 are rejected. With a stored color of 5, passing 5 or -1 returns false and
        // passing 7 stores 7 and returns true.
        if (vipColor != 0 && vipColor != -1 && vipColor != this.vipColor) {
            this.vipColor = vipColor;
            return true;
        }
        return false;
    }

    int getVipColor() {
        return vipColor;
    }

    void swapTickets(List<TmxEventTicketsResponseBody.EventTicket> allTickets) {
        sortTicketsAndAssign(allTickets);
        filterTickets(tickets);
        createVouchers();
    }

    private void filterTickets(List<TmxEventTicketsResponseBody.EventTicket> tickets) {
        // On a null list the previous filtered list is kept; an empty list clears it.
        if (tickets == null) {
            return;
        }

        availableTickets = new ArrayList<>();
        for (TmxEventTicketsResponseBody.EventTicket ticket : tickets) {
            // When the flag is off, a ticket is kept if it is available or is a completed
            // Superbowl ticket. When the flag is on, only completed Superbowl tickets are kept.
            if (!filterForSuperbowlOnly && isTicketAvailable(ticket)) {
                availableTickets.add(ticket);
            } else if (isCompletedSuperbowlTicket(ticket)) {
                availableTickets.add(ticket);
            }
        }
        // Sorted again because the constructor passes the unsorted input list.
        availableTickets = EventTicketsSorterKt.sort(availableTickets);
    }

    private boolean isCompletedSuperbowlTicket(TmxEventTicketsResponseBody.EventTicket ticket) {
        return ticket.isSuperbowl() && "COMPLETED".equalsIgnoreCase(ticket.mOrderStatus);
    }

    // Make sure there is no in flight transactions happening for this ticket
    private boolean isTicketAvailable(TmxEventTicketsResponseBody.EventTicket eventTicket) {
        // Status checks ignore case, and a null or empty status passes through to the later
        // checks.
        if (eventTicket.mTransferStatus != null && eventTicket.mTransferStatus.length() != 0 &&
                ("TRANSFER PENDING".equalsIgnoreCase(eventTicket.mTransferStatus) ||
                        "TRANSFER COMPLETE".equalsIgnoreCase(eventTicket.mTransferStatus))) {
            return false;
        }

        if (eventTicket.mPostingStatus != null && eventTicket.mPostingStatus.length() != 0 &&
                ("POSTED".equalsIgnoreCase(eventTicket.mPostingStatus) ||
                        "PENDING POSTED".equalsIgnoreCase(eventTicket.mPostingStatus) ||
                        "SOLD".equalsIgnoreCase(eventTicket.mPostingStatus))) {
            return false;
        }

        // A ticket with a barcode is rejected only when its delivery date is still ahead and its
        // delivery is marked delayed.
        if (eventTicket.getBarcode() != null && eventTicket.getBarcode().length() != 0
                && (eventTicket.getDurationToDeliveryDate() <= 0 || !isDelayed(eventTicket))) {
            return true;
        } else if ((eventTicket.getBarcode() == null) && (eventTicket.mDelivery != null && eventTicket.mDelivery.segmentType != null)) {
            return true;
        } else if (eventTicket.mDeliveryServiceType != null && eventTicket.mDeliveryServiceType.length() != 0) {
            return true;
        }
        return false;
    }

    private boolean isDelayed(TmxEventTicketsResponseBody.EventTicket ticketInfo) {

        // Unlike the other status checks, this one compares with the enum name case-sensitively.
        return ticketInfo.mDelivery != null && ticketInfo.mDelivery.mThirdPartyStatus != null
                && ticketInfo.mDelivery.mThirdPartyStatus.equals
                (TmxEventTicketsResponseBody.Delivery.DeliveryStatus.DELAYED.name());
    }

    int getTicketPosition() {
        return ticketPosition;
    }

    void updateTicketPosition(int currentItem) {
        this.ticketPosition = currentItem;
    }

    String getEventName() {
        // Falls back to an empty name if the position is outside the filtered list or the element
        // is null.
        int position = getTicketPosition();
        TmxEventTicketsResponseBody.EventTicket ticket = position >= 0 && position < getAvailableTickets().size()
                ? getAvailableTickets().get(position) : null;
        return ticket != null ? ticket.mEventName : "";
    }

    TmxEventListResponseBody.EventDate getEventDate() {
        // Date and venue come from the first available ticket, while getEventName uses the
        // selected position.
        TmxEventTicketsResponseBody.EventTicket ticket = getFirstAvailableTicket();
        return ticket != null ? ticket.mEventDate : null;
    }

    String getEventVenue() {
        TmxEventTicketsResponseBody.EventTicket ticket = getFirstAvailableTicket();
        return ticket != null ? ticket.mVenue : "";
    }

    int getAvailableTicketCount() {
        return availableTickets != null && !availableTickets.isEmpty() ? availableTickets.size() : 0;
    }

    int getVouchersCount() {
        return vouchers != null && !vouchers.isEmpty() ? vouchers.size() : 0;
    }

    TmxEventTicketsResponseBody.EventTicket getFirstAvailableTicket() {
        return !availableTickets.isEmpty() ? availableTickets.get(0) : null;
    }

    List<TmxEventTicketsResponseBody.EventTicket> getAvailableTickets() {
        return availableTickets;
    }

    List<TmxEventTicketsResponseBody.EventTicket> getVouchers() {
        return vouchers;
    }

    private void createVouchers() {
        // On a null list the old vouchers are kept. Otherwise the same list object is cleared and
        // refilled, so a list returned earlier by getVouchers sees the new contents.
        if (tickets == null) {
            return;
        }
        if (vouchers == null) {
            vouchers = new ArrayList<>();
        } else {
            vouchers.clear();
        }
        // Vouchers come from the full list, so the Superbowl-only flag does not apply, but each
        // ticket must still pass isTicketAvailable.
        for (TmxEventTicketsResponseBody.EventTicket ticket : tickets) {
            if (ticket.addedValues != null && ticket.addedValues.size() > 0 && isTicketAvailable(ticket)) {
                vouchers.add(ticket);
            }
        }
    }

    String[] getTabTitles() {
        return tabTitles;
    }

    boolean hasAddedValue() {
        // Checks the full list without any availability test, so it can return true while
        // getVouchersCount is 0.
        if (tickets != null) {
            for (TmxEventTicketsResponseBody.EventTicket ticket : tickets) {
                if (ticket.addedValues != null && ticket.addedValues.size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    boolean isSafetix(TmxEventTicketsResponseBody.EventTicket availableTicket) {
        if (availableTicket == null) return false;
        TmxEventTicketsResponseBody.Delivery delivery = availableTicket.getDelivery();
        if (delivery == null) return false;
        // True when the delivery segment type matches either rotating symbology name, ignoring
        // case.
        return TmxTicketBarcodeModel.SegmentType.ROTATING_SYMBOLOGY.name().equalsIgnoreCase(delivery.segmentType)
                || TmxTicketBarcodeModel.SegmentType.NFC_ROTATING_SYMBOLOGY.name().equalsIgnoreCase(delivery.segmentType);
    }

    boolean hasAddValue(TmxEventTicketsResponseBody.EventTicket availableTicket) {
        if (availableTicket == null) return false;
        if (availableTicket.addedValues == null) return false;
        return availableTicket.addedValues.size() > 0;
    }

    int convertAvailableToAllTicketsPosition(int availableTicketPosition) {
        // A position past the end of the filtered list gives 0. For example, with the full list
        // [A, B, C] and the filtered list [A, C], position 1 gives C, which maps to 2.
        if (availableTickets != null && tickets != null && availableTickets.size() > availableTicketPosition) {
            return tickets.indexOf(availableTickets.get(availableTicketPosition));
        }
        return 0;
    }

    TmxEventTicketsResponseBody.EventTicket getAvailableTicket(int availableTicketPosition) {
        // Gives null when the position is past the end of the filtered list.
        if (availableTickets != null && availableTickets.size() > availableTicketPosition) {
            return availableTickets.get(availableTicketPosition);
        }
        return null;
    }

    private int convertAllToAvailableTicketsPosition(int allTicketsPosition) {
        if (availableTickets != null && tickets != null) {
            // A position past the end of the full list maps to the last filtered ticket, or 0 when
            // none is left.
            if (allTicketsPosition >= tickets.size()) {
                return Math.max(availableTickets.size() - 1, 0);
            }
            // Gives 0 when the ticket at that position in the full list was filtered out, e.g.
            // full list [A, B, C] with B transferred: position 1 maps to 0, position 2 to 1.
            return Math.max(availableTickets.indexOf(tickets.get(allTicketsPosition)), 0);
        }
        return 0;
    }

    TmxAlertMessageResponseObject getAlertMessages() {
        // Reads the most recent alert data saved in this file, using the storage passed to the
        // constructor.
        return dataStorage.getLatestKnownDataFromLocalFile("alert_message_barcode_view.dat");
    }
}
