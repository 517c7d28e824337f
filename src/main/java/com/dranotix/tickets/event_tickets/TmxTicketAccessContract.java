/*
 * Defines the two halves of a presenter and view pair for showing an event's tickets. The view
 * forwards lifecycle and user actions to the Presenter, such as start, page changes, back and help
 * presses and ticket list swaps. The presenter calls back into the View to draw the title,
 * tickets, vouchers, background image, VIP color and alert messages.
 */
package com.dranotix.tickets.event_tickets;

import android.content.Context;

import com.dranotix.tickets.common.TmxAlertMessageResponseObject;

import java.util.List;

public interface TmxTicketAccessContract {
    interface Presenter {

        void start(Context context);

        void checkIfAlertMessageRequested(Context context);

        void swapTickets(List<TmxEventTicketsResponseBody.EventTicket> ticketList);

        void updateTicketPosition(int newTicketPosition);

        void backgroundChanged(String newImageUrl, int newVipColor);

        /**
         * The position passed here has the same name and type as the one View.handleBackPressed
         * takes, so it can be handed straight back to the view.
         */
        void onBackPressed(int mViewPagerTicketSelectPosition);

        void onHelpPressed();

        void onPageChanged();

        void checkSecureTicketAndVoucher();
    }

    interface View {
        void displayEventTitle(String eventTitle, String eventDate, String eventVenue);

        void displayTickets(List<TmxEventTicketsResponseBody.EventTicket> ticketList, int ticketPosition);

        /**
         * The tab titles come with two lists, the tickets and their vouchers, and the ticket
         * position picks the ticket within the first list.
         */
        void displayTicketsWithAddedValue(String[] tabTitles, List<TmxEventTicketsResponseBody.EventTicket> ticketList, List<TmxEventTicketsResponseBody.EventTicket> vouchers, int ticketPosition);

        void displayBackgroundImage(String imageUrl);

        void displayVoucherTab(boolean isSafetix);

        void displayVipColor(int vipColor);

        void displayAlertMessage(TmxAlertMessageResponseObject data);

        void refreshTickets(List<TmxEventTicketsResponseBody.EventTicket> ticketList);

        void handleBackPressed(int mViewPagerTicketSelectPosition);

        void sendAnalytics(TmxEventTicketsResponseBody.EventTicket eventTicket);

        void updateEventTitle(String ticketPosition);

        void displayPageNavigation(boolean state);

        void openHelp(TmxEventTicketsResponseBody.EventTicket eventTicket);

    }
}
