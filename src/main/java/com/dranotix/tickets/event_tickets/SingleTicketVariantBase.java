/*
 * Holds what every ticket-state layout of one card shares: the card fragment, the frame the state
 * layout sits in, the date formats for server dates and for display, and the entry type that each
 * setup records. The shared click listener maps the id of the clicked view to exactly one
 * presenter call. Any view given this listener therefore triggers the action its id stands for.
 * The presenter is read from the card at tap time, so taps always reach the card's current
 * presenter.
 */
package com.dranotix.tickets.event_tickets;

import android.view.View;
import android.widget.FrameLayout;

import com.dranotix.tickets.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Base of the ticket-state views of one ticket card: the card ({@link #mView}), the frame the state
 * layouts go in ({@link #mflTicketState}), and one click listener that turns a tap on a state
 * layout's button into the card presenter's action for it.
 */
abstract class SingleTicketVariantBase {

    protected static final String TAG = "TmxSingleTicketVariant";

    /** Dates as the API sends them (transfers, postings), then in their short form. */
    protected static final SimpleDateFormat ORIGINAL_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", Locale.US);
    /**
     * Both formats are static, so one instance of each serves every card. They use Locale.US so
     * that the server's text parses whatever the phone's language is. In ORIGINAL_FORMAT the X
     * takes the zone as an ISO 8601 offset such as Z, +01, +0100 or +01:00.
     */
    protected static final SimpleDateFormat ADDITIONAL_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /** Dates as the card shows them. */
    protected final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, MMM d, yyyy", Locale.getDefault());

    /**
     * Taps reach the presenter through this card's getMPresenter. The presenter is lateinit and is
     * set in the card's onCreate, so a tap before that throws instead of being ignored.
     */
    protected final TmxSingleTicketView mView;
    protected final FrameLayout mflTicketState;

    /** How the ticket shown gets its holder in (barcode, presence, PDF...); set by each setup. */
    protected String entryType;

    /**
     * Several ids share one action. For example, the barcode view, the caption bar and the
     * not-ready barcode button all open the barcode. Any id not listed falls to the info action,
     * which in the presenter opens the same details sheet as the details button. So a new button
     * given this listener without its own branch shows the ticket details.
     */
    protected final View.OnClickListener ButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Read on every click rather than kept from construction, so the listener needs no
            // presenter when it is created.
            TmxSingleTicketContract.Presenter presenter = mView.getMPresenter();
            int id = v.getId();
            if (id == R.id.tickets_view_barcode_id || id == R.id.tickets_view_caption_bar
                    || id == R.id.tickets_ticket_not_ready_button_barcode) {
                presenter.viewBarcodeTapped();
            } else if (id == R.id.tickets_btn_details || id == R.id.tickets_ticket_not_ready_button_details
                    || id == R.id.tickets_view_more_info) {
                presenter.ticketDetailsTapped();
            } else if (id == R.id.tickets_btn_cancel_posting) {
                presenter.cancelPostedTicketTapped();
            } else if (id == R.id.tickets_btn_edit_posting) {
                presenter.editPostedTicketTapped();
            } else if (id == R.id.tickets_btn_cancel_transfer) {
                presenter.cancelTransferTapped();
            } else if (id == R.id.tickets_btn_download_pdf || id == R.id.tickets_view_pdf_subtitle) {
                // In the presenter this opens the delivery's barcode URL, the same as the
                // get-tickets branch below, or shows the download error when there is none.
                presenter.showPdfViewer();
            } else if (id == R.id.tickets_btn_get_tickets || id == R.id.tickets_btn_combined_view_delivery_button) {
                presenter.downloadThirdPartyTicket();
            } else if (id == R.id.tickets_ticket_track_package_btn || id == R.id.tickets_view_tracking_info) {
                presenter.viewUPSTrackPackageTapped();
            } else if (id == R.id.tickets_ticket_view_flash_seats_btn) {
                presenter.viewFlashSeatsTapped();
            } else if (id == R.id.tickets_ticket_view_parkwhiz_btn) {
                presenter.viewParkwhizTapped();
            } else if (id == R.id.tickets_ticket_view_superbowl_btn) {
                presenter.viewSuperbowlTapped();
            } else {
                // The entry, gate and third-party lines explain the ticket.
                presenter.ticketInfoIconTapped();
            }
        }
    };

    SingleTicketVariantBase(TmxSingleTicketView mView, FrameLayout mflTicketState) {
        this.mView = mView;
        this.mflTicketState = mflTicketState;
    }
}
