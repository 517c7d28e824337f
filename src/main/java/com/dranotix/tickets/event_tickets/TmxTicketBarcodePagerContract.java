/*
 * Lets the barcode screen ask the pager which ticket is on show, and be told the new position
 * whenever the page changes.
 */
package com.dranotix.tickets.event_tickets;

/**
 * The pager of barcodes in the barcode screen.
 */
interface TmxTicketBarcodePagerContract {

    interface View {
        /** The ticket shown, as an index in the pager's tickets. */
        int getCurrentPagerIndexPosition();
    }

    /** Told when another ticket is shown, with its background picture and VIP colour. */
    interface BackgroundChangeListener {
        void onBackgroundChanged(String url, int vipColor, int position);
    }
}
