/*
 * Builds a presenter for the one ticket in its arguments and lets it fill this page through the
 * contract's display calls. The presenter is created and given this view in onCreate. The button
 * taps and start follow once the layout exists, and the presenter's view is cleared in onDestroy.
 * Every display call looks up its widget in the current layout, so calls made while no layout
 * exists change nothing.
 */
package com.dranotix.tickets.event_tickets

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.details.SeatSuppressionDetailsLabels
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.TicketPreviewUI

/**
 * One page of the barcode screen: the ticket's barcode number (or why it has none), its seat,
 * holder and wallet buttons, as [TmxTicketBarcodePresenter] decides.
 */
internal class TmxTicketBarcodeView : Fragment(), TmxTicketBarcodeContract.View {

    private lateinit var presenter: TmxTicketBarcodePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val ticket = requireArguments().getSerializable(ARG_TICKET) as TmxEventTicketsResponseBody.EventTicket
        val context = requireContext()
        val configManager = ConfigManager.getInstance(context)
        // The model gets the ticket and the config's mBarcodeV2Enabled flag; the labels are built
        // from the same ticket.
        presenter = TmxTicketBarcodePresenter(
            TmxTicketBarcodeModel(ticket, configManager.mBarcodeV2Enabled),
            configManager,
            SeatSuppressionDetailsLabels(ticket, context)
        )
        // The view is attached before any layout exists; display calls arriving now are dropped by
        // text and show.
        presenter.view = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.tickets_fragment_ticket_barcode, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.tickets_btn_save_to_phone).setOnClickListener { presenter.saveToAndroidPayClicked() }
        view.findViewById<Button>(R.id.tickets_btn_google_wallet).setOnClickListener { presenter.saveToGoogleWalletClicked() }
        // The listeners are set before start, so a wallet button the presenter reveals already
        // responds. Connectivity is read only once, here.
        presenter.start(TmxNetworkUtil.isDeviceConnected(), resources)
        // Runs after start, when the heading and number views it colours are in place.
        presenter.handleLiveNationColorization()
    }

    override fun onDestroy() {
        // Cleared before the fragment goes, so the presenter keeps no reference to it afterwards.
        presenter.view = null
        super.onDestroy()
    }

    /**
     * Null before onCreateView, after the view is destroyed, or when the layout lacks the id;
     * callers then write nothing.
     */
    private fun text(id: Int): TextView? = view?.findViewById(id)

    private fun show(id: Int, isShown: Boolean) {
        view?.findViewById<View>(id)?.visibility = if (isShown) View.VISIBLE else View.GONE
    }

    override fun showProgress(isShown: Boolean) = show(R.id.tickets_barcode_progress, isShown)

    override fun displaySuperBowlTicket(sectionInfo: String?, rowInfo: String?, seatInfo: String?, delivery: TmxEventTicketsResponseBody.Delivery?) {
        displaySeat(sectionInfo, rowInfo, seatInfo)
        // A null delivery clears the heading.
        text(R.id.tickets_barcode_heading)?.text = delivery?.deliveryDescription
    }

    private fun displaySeat(sectionInfo: String?, rowInfo: String?, seatInfo: String?) {
        // A missing part shows as a dash: section "101", no row and seat "5" gives "101 / - / 5".
        text(R.id.tickets_barcode_seat)?.text = listOf(sectionInfo, rowInfo, seatInfo).joinToString(" / ") { it ?: "-" }
    }

    override fun displayTicketHeading(ticketHeading: String?) {
        text(R.id.tickets_barcode_heading)?.text = ticketHeading
    }

    override fun displayEntryGate(entryGate: String?) {
        text(R.id.tickets_barcode_entry_gate)?.text = entryGate
        // Hidden for a null or empty gate, so no blank row is left.
        show(R.id.tickets_barcode_entry_gate, !entryGate.isNullOrEmpty())
    }

    override fun displaySeatSupressionViews(seatSupression: SeatSupression) {
        // For example, section titled "Sec" with "101", no row value, and seat titled "Seat" with
        // "5" gives "Sec 101   Seat 5". A missing title leaves a leading space before its value.
        text(R.id.tickets_barcode_seat)?.text = listOf(seatSupression.section, seatSupression.row, seatSupression.seat)
            .filter { it.value != null }
            .joinToString("   ") { (it.title ?: "") + " " + it.value }
    }

    override fun displayCustomerReferenceNumber(customerReferenceNumber: String?) {
        text(R.id.tickets_barcode_customer_reference)?.text = customerReferenceNumber
    }

    override fun displayCustomerName(customerName: String?) {
        text(R.id.tickets_barcode_customer_name)?.text = customerName
    }

    override fun displaySeatRestrictions(seatRestrictions: List<TMXSeatData.SeatRestriction>) {
        // One restriction per line, label then value; an empty list clears the text.
        text(R.id.tickets_barcode_seat_restrictions)?.text = seatRestrictions.joinToString("\n") { it.label + " " + it.value }
    }

    /** An assigned ticket shows who it went to instead of its barcode. */
    override fun displayAssignTicket(ticketPreviewUI: TicketPreviewUI, barcodeUrl: Int) {
        // Nothing happens without a layout; otherwise whatever the state frame held, such as the
        // delayed notice, is replaced.
        val frame = view?.findViewById<FrameLayout>(R.id.tickets_barcode_state) ?: return
        frame.removeAllViews()
        frame.addView(TextView(requireContext()).apply {
            // A null title or subtitle is dropped rather than shown as a blank line; the resource
            // text always comes last.
            text = listOfNotNull(ticketPreviewUI.title, ticketPreviewUI.subtitle, getString(barcodeUrl)).joinToString("\n")
        })
    }

    override fun displayDeliverableTicket(deliveryServiceType: String?, isLoading: Boolean) {
        // The delivery type takes the barcode number's place, and the progress spinner follows
        // isLoading.
        text(R.id.tickets_barcode_number)?.text = deliveryServiceType
        showProgress(isLoading)
    }

    override fun displayDelayedTicket() {
        val frame = view?.findViewById<FrameLayout>(R.id.tickets_barcode_state) ?: return
        frame.removeAllViews()
        // Replaces the frame's contents with the delayed-ticket layout, attached straight to the
        // frame.
        LayoutInflater.from(requireContext()).inflate(R.layout.tickets_tickets_delayed, frame, true)
    }

    /** No barcode renderer is part of the SDK: the number is shown, large and spaced for scanning by eye. */
    override fun displaySecuredEntryView(barcodeNumber: String?, isThirdParty: Boolean) {
        text(R.id.tickets_barcode_number)?.text = barcodeNumber ?: ""
        // A null number hides the field; an empty string keeps it visible but blank.
        show(R.id.tickets_barcode_number, barcodeNumber != null)
    }

    override fun displaySaveToPhoneButton(isShown: Boolean) = show(R.id.tickets_btn_save_to_phone, isShown)

    override fun displayGoogleWalletButton(isShown: Boolean) = show(R.id.tickets_btn_google_wallet, isShown)

    override fun disableScreenCapture() {
        // The secure flag is set on the activity's whole window, so it covers every page and the
        // screens around them; nothing in this class clears it.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun displayAndroidPay(saveToAndroidPayUrl: String?, eventId: String?) {
        // A null or empty address does nothing; any other is opened with an ACTION_VIEW intent.
        if (!saveToAndroidPayUrl.isNullOrEmpty()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(saveToAndroidPayUrl)))
    }

    /** The ticket is bound to the member's Google account first (see TicketGoogleBinding). */
    override fun displayGoogleWallet(saveToAndroidPayUrl: String?, eventTicket: TmxEventTicketsResponseBody.EventTicket) {
        // The ticket id is sent before the wallet address opens, and the event id is handed on
        // with it.
        TicketGoogleBinding.handler.sendTicketId(eventTicket.mTicketId)
        displayAndroidPay(saveToAndroidPayUrl, eventTicket.mEventId)
    }

    override fun isAppSupportingColorization(): Boolean = true

    override fun applyLiveNationColorization(backgroundColor: String?, labelColor: String?, foregroundColor: String?) {
        val root = view ?: return
        // Each colour is applied only when it parses; the others still apply when one fails.
        parseColor(backgroundColor)?.let { root.setBackgroundColor(it) }
        parseColor(labelColor)?.let { text(R.id.tickets_barcode_heading)?.setTextColor(it) }
        parseColor(foregroundColor)?.let { text(R.id.tickets_barcode_number)?.setTextColor(it) }
    }

    /**
     * Null for a null string or one that Color.parseColor rejects, such as "#12"; the "#RRGGBB"
     * and "#AARRGGBB" forms parse.
     */
    private fun parseColor(color: String?): Int? = color?.let { runCatching { Color.parseColor(it) }.getOrNull() }

    companion object {
        private const val ARG_TICKET = "event_ticket"

        fun newInstance(eventTicket: TmxEventTicketsResponseBody.EventTicket) = TmxTicketBarcodeView().apply {
            // The ticket travels as a Serializable argument and is read back in onCreate.
            arguments = Bundle().apply { putSerializable(ARG_TICKET, eventTicket) }
        }
    }
}
