/*
 * Contract between one barcode page and its presenter. The view starts the presenter with
 * connectivity and resources, forwards the two wallet button taps, and then asks for colours. The
 * presenter answers through the display calls. These choose between a barcode number, an assigned,
 * deliverable or delayed state, and fill in the seat, holder and wallet details around it.
 */
package com.dranotix.tickets.event_tickets;

import android.content.res.Resources;

import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.TicketPreviewUI;

import java.util.List;

/**
 * One page of the barcode screen: a ticket's barcode (or why it has none), its seat, holder and
 * wallet buttons.
 */
interface TmxTicketBarcodeContract {

    interface View {
        void showProgress(boolean isShown);

        /**
         * The section, row and seat make up the seat line, and the delivery's description becomes
         * the heading.
         */
        void displaySuperBowlTicket(String sectionInfo, String rowInfo, String seatInfo, TmxEventTicketsResponseBody.Delivery delivery);

        void displayTicketHeading(String ticketHeading);

        void displayEntryGate(String entryGate);

        /**
         * Only the parts that carry a value appear, each after its own title.
         */
        void displaySeatSupressionViews(SeatSupression seatSupression);

        void displayCustomerReferenceNumber(String customerReferenceNumber);

        void displayCustomerName(String customerName);

        void displaySeatRestrictions(List<TMXSeatData.SeatRestriction> seatRestrictions);

        /** [barcodeUrl] is the text resource of the link to the assigned ticket's barcode. */
        void displayAssignTicket(TicketPreviewUI ticketPreviewUI, int barcodeUrl);

        void displayDeliverableTicket(String deliveryServiceType, boolean isLoading);

        void displayDelayedTicket();

        /** The barcode of [barcodeNumber]; null for a ticket that only goes to a wallet. */
        void displaySecuredEntryView(String barcodeNumber, boolean isThirdParty);

        void displaySaveToPhoneButton(boolean isShown);

        void displayGoogleWalletButton(boolean isShown);

        void disableScreenCapture();

        /**
         * The eventId goes along with the wallet address; the address itself is opened by whatever
         * app handles it.
         */
        void displayAndroidPay(String saveToAndroidPayUrl, String eventId);

        void displayGoogleWallet(String saveToAndroidPayUrl, TmxEventTicketsResponseBody.EventTicket eventTicket);

        boolean isAppSupportingColorization();

        /**
         * Each colour is applied on its own: the background to the page, the label to the heading
         * and the foreground to the barcode number, so one bad colour does not stop the others.
         */
        void applyLiveNationColorization(String backgroundColor, String labelColor, String foregroundColor);
    }

    interface Presenter {
        /**
         * Called once the page's layout exists, with whether the device was online at that moment;
         * handleLiveNationColorization follows it.
         */
        void start(boolean isInternetConnected, Resources resources);

        void updateTickets(TmxEventTicketsResponseBody.EventTicket singleEventTicket);

        void saveToAndroidPayClicked();

        void saveToGoogleWalletClicked();

        String getTicketId();

        String getEventId();

        void handleLiveNationColorization();
    }
}
