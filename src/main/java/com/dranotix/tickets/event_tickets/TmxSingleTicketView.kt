/*
 * Acts as the view side of TmxSingleTicketPresenter for one ticket card. onCreate rebuilds the
 * presenter from the arguments newInstance wrote, onViewCreated gives it the ticket-state frame
 * and starts it with the current connectivity and the view lifecycle's scope, and onDestroy
 * detaches it. The presenter then calls back into the display, toggle and launch methods, which
 * write into the inflated layout through nullable lookups or open dialogs, toasts and other
 * screens. Actions that leave the card store the ticket to a file for the barcode pager, open a
 * web page, or cancel a transfer and poll the server until it ends.
 */
package com.dranotix.tickets.event_tickets

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.squareup.picasso.Picasso
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.details.SeatSuppressionDetailsLabels
import com.dranotix.tickets.event_tickets.details.TmxTicketDetailsAdapter
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.util.PresenceSdkFileUtils
import com.dranotix.tickets.util.TMTicketsBrandingColor
import com.dranotix.tickets.util.TmxWebUriHelper
import com.dranotix.tickets.transfer.CancelTransferPresenter
import com.dranotix.tickets.transfer.CancelTransferView
import com.dranotix.tickets.transfer.TmxCancelTransferListener
import com.dranotix.tickets.transfer.TmxCancelTransferResponseBody
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingApiImpl
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingRepository
import com.dranotix.tickets.transfer.inapp.polling.cancel.CancelTransferPollingViewModel
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import java.io.File

/**
 * One ticket card of the tickets pager: the event's picture and lines, the seat, and a frame
 * where [TmxSingleTicketVariantView] puts the ticket's state. [mPresenter] decides what is shown.
 */
class TmxSingleTicketView : Fragment(), TmxSingleTicketContract.View, CountdownTimerView.CountDownExpiredListener {

    /**
     * Assigned in onCreate; reading it or model before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: TmxSingleTicketPresenter
        private set

    /**
     * Read through the presenter each time, so it follows whatever model the presenter holds.
     */
    val model: TmxSingleTicketModel
        get() = mPresenter.model

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws when the fragment was created without an arguments bundle, such as the one
        // newInstance sets.
        val args = requireArguments()
        @Suppress("DEPRECATION")
        val ticket = args.getSerializable(ARG_TICKET) as TmxEventTicketsResponseBody.EventTicket
        val context = requireContext()
        mPresenter = TmxSingleTicketPresenter(
            model = TmxSingleTicketModel(args.getParcelable(ARG_EVENT), ticket, args.getInt(ARG_POSITION)),
            configManager = ConfigManager.getInstance(context),
            seatSupressionLabels = SeatSuppressionDetailsLabels(ticket, context)
        )
        // Set after construction and cleared only in onDestroy. It stays set while the view is
        // gone between onDestroyView and onDestroy, and the view-based writes then find no view
        // and do nothing.
        mPresenter.view = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.tickets_fragment_single_ticket, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.tickets_single_ticket_info).setOnClickListener { mPresenter.ticketInfoIconTapped() }
        mPresenter.takeVariantView(TmxSingleTicketVariantView(this, view.findViewById(R.id.tickets_fl_ticket_state)))
        // Connectivity is read once here; work the presenter launches in this scope is cancelled
        // when the view is destroyed, not when the fragment is.
        mPresenter.start(TmxNetworkUtil.isDeviceConnected(), viewLifecycleOwner.lifecycleScope)
    }

    override fun onDestroy() {
        // Drops the presenter's reference to this fragment before the fragment goes away.
        mPresenter.view = null
        super.onDestroy()
    }

    /**
     * Returns null before onCreateView, after onDestroyView, or for an id not in the layout;
     * callers write with ?., so nothing happens in those cases.
     */
    private fun text(id: Int): TextView? = view?.findViewById(id)

    /** The ticket or stream the card waited for is available now. */
    override fun onCountDownExpired() = setAvailableTicket()

    override fun setAvailableTicket() {
        // Connectivity is checked again at each call, including when a countdown expires.
        mPresenter.loadAvailableTicket(TmxNetworkUtil.isDeviceConnected())
    }

    /** The ticket is bound to this phone on its barcode screen. */
    override fun startBindingProcess(eventId: String, ticketId: String, eventSource: EventSource) {
        // Goes to the barcode screen with the model's current ticket and the presenter's position.
        displayBarcodedTicket(mPresenter.position, model.ticketInfo)
    }

    override fun applyBranding(ticketInfo: TmxEventTicketsResponseBody.EventTicket?) {
        // The color comes from TMTicketsBrandingColor for this context, not from the ticket.
        view?.findViewById<View>(R.id.tickets_single_ticket_header)
            ?.setBackgroundColor(TMTicketsBrandingColor.getTicketColor(requireContext()))
    }

    override fun displayTicketInfo(ticketInfo: TmxEventTicketsResponseBody.EventTicket) {
        // Falls back to the raw ticket type when the description is null.
        text(R.id.tickets_single_ticket_type)?.text = ticketInfo.mTicketTypeDescription ?: ticketInfo.mTicketType
    }

    override fun showNoInternetDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.tickets_tmx_error_view_offline_error)
            .setPositiveButton(R.string.tickets_assign_close, null)
            .show()
    }

    /** The barcode screen shows the tickets kept in the file it is given. */
    override fun displayBarcodedTicket(position: Int, eventTicket: TmxEventTicketsResponseBody.EventTicket) {
        openTicketAccess(eventTicket, superBowlOnly = false)
    }

    override fun displayTicketsForSuperbowl(position: Int, eventTicket: TmxEventTicketsResponseBody.EventTicket) {
        openTicketAccess(eventTicket, superBowlOnly = true)
    }

    /**
     * Writes a one-ticket list to a file named barcode_ plus the ticket id plus .ser, and hands
     * the pager only that file name. ticket_position is therefore 0, the only entry.
     */
    private fun openTicketAccess(eventTicket: TmxEventTicketsResponseBody.EventTicket, superBowlOnly: Boolean) {
        val context = requireContext()
        val fileName = BARCODE_FILE_PREFIX + eventTicket.mTicketId + ".ser"
        // Written before startActivity, so the file exists when the pager reads it.
        PresenceSdkFileUtils.storeTicketList(context, listOf(eventTicket), fileName)
        val intent = Intent(context, TmxTicketAccessPagerView::class.java)
            .putExtra("ticket_position", 0)
            .putExtra("filter_for_superbowl_only", superBowlOnly)
            .putExtra("event_tickets", fileName)
        startActivity(intent)
    }

    override fun displaySeatInfo(seatInfo: String?) {
        // A dash is shown when there is no seat; section and row below do the same.
        text(R.id.tickets_single_ticket_seat)?.text = seatInfo ?: "-"
    }

    override fun displaySectionAndRow(sectionInfo: String?, rowInfo: String?) {
        text(R.id.tickets_single_ticket_section)?.text = sectionInfo ?: "-"
        text(R.id.tickets_single_ticket_row)?.text = rowInfo ?: "-"
    }

    override fun displayTicketImageData(ticketImageData: TicketImageData) {
        text(R.id.tickets_tv_event_title)?.text = ticketImageData.eventName
        text(R.id.tickets_tv_event_date)?.text = ticketImageData.eventDate
        text(R.id.tickets_tv_event_venue)?.text = ticketImageData.venueName
        // Without the image view the texts above are still set, but no image loads.
        val image = view?.findViewById<ImageView>(R.id.tickets_iv_event_image) ?: return
        // A null or empty URL leaves the image view as it was, and Picasso is not called.
        if (!ticketImageData.imageUrl.isNullOrEmpty()) Picasso.get().load(ticketImageData.imageUrl).into(image)
    }

    override fun displayNoInfoTicketHeader() {
        // Hides the whole seat and row block, not only its values.
        view?.findViewById<View>(R.id.tickets_single_ticket_seat_row)?.visibility = View.GONE
    }

    override fun displayUPSTrackPackage(ticketInfo: TmxEventTicketsResponseBody.EventTicket) {
        // A dash is shown when the delivery or its tracking number is null.
        AlertDialog.Builder(requireContext())
            .setMessage(ticketInfo.delivery?.mUPSTrackingNumber ?: "-")
            .setPositiveButton(R.string.tickets_assign_close, null)
            .show()
    }

    override fun displayFlashSeatsTickets(ticketInfo: TmxEventTicketsResponseBody.EventTicket) = showThirdPartyPage(ticketInfo)

    override fun displayParkwhizTickets(ticketInfo: TmxEventTicketsResponseBody.EventTicket) = showThirdPartyPage(ticketInfo)

    private fun showThirdPartyPage(ticketInfo: TmxEventTicketsResponseBody.EventTicket) {
        val url = ticketInfo.delivery?.mBarcodeUrl
        // FlashSeats and Parkwhiz tickets both open the delivery's barcode URL; a null or empty
        // URL shows the generic error toast instead.
        if (url.isNullOrEmpty()) displayDownloadError() else showUrl(ticketInfo, url)
    }

    /** The ticket's details (seat, price, order...) in a bottom sheet. */
    override fun displayTicketDetails(ticketInfo: TmxEventTicketsResponseBody.EventTicket, position: Int) {
        val context = requireContext()
        // Built in code rather than inflated; each row comes from TmxTicketDetailsAdapter for this
        // ticket.
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = TmxTicketDetailsAdapter(context, ticketInfo)
        }
        BottomSheetDialog(context).apply { setContentView(list) }.show()
    }

    override fun displayVerifiedLogo(thirdPartyResale: Boolean) {
        // Shown only for third-party resale tickets.
        view?.findViewById<View>(R.id.tickets_single_ticket_verified)?.visibility = if (thirdPartyResale) View.VISIBLE else View.GONE
    }

    override fun displayInfoIcon(isThirdPartyInfo: Boolean) {
        view?.findViewById<View>(R.id.tickets_single_ticket_info)?.visibility = if (isThirdPartyInfo) View.VISIBLE else View.GONE
    }

    override fun launchLiveStream(link: String) {
        startActivity(TmxWebUriHelper.openWebUriWebView(requireContext(), link))
    }

    override fun onAndroidPayPresenceError() {
        Toast.makeText(requireContext(), R.string.tickets_tmx_error_view_generic_error, Toast.LENGTH_LONG).show()
    }

    /**
     * A second sign-in step is a service of the authentication SDK, which is not part of this one:
     * the barcode and the save to phone are reported as not verified.
     */
    override fun showMFAForBarcode() = Toast.makeText(requireContext(), R.string.tickets_pager_mfa_required, Toast.LENGTH_LONG).show()

    override fun showMFAForSaveToPhone() = Toast.makeText(requireContext(), R.string.tickets_pager_mfa_required, Toast.LENGTH_LONG).show()

    /** [fileName] is the PDF stored in the app's files folder; viewers get a content URI to read it. */
    override fun displayIntentChooser(fileName: String) {
        // The authority must match a FileProvider declared in the manifest, and the file must lie
        // in one of its shared paths; otherwise getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(requireContext(), "ca.renbedor.app", File(requireContext().filesDir, fileName))
        // The read grant lets the chosen app open the content URI without any storage permission
        // of its own.
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // A null title leaves the chooser with the system's default title.
        startActivity(Intent.createChooser(intent, null))
    }

    override fun displayTmxToast() {
        Toast.makeText(requireContext(), R.string.tickets_tmx_error_view_generic_error, Toast.LENGTH_SHORT).show()
    }

    /** Long seat ranges go under the section and row instead of beside them. */
    override fun checkIfSeatRangeFits() {
        val seat = text(R.id.tickets_single_ticket_seat) ?: return
        // With SEAT_RANGE_MAX_LENGTH 8, a 9-character range such as 1001-1012 gets two lines. A
        // 7-character range such as 101-112, or a null text, keeps one line.
        seat.maxLines = if ((seat.text?.length ?: 0) > SEAT_RANGE_MAX_LENGTH) 2 else 1
    }

    override fun displayDownloadError() {
        Toast.makeText(requireContext(), R.string.tickets_tmx_error_view_generic_error, Toast.LENGTH_LONG).show()
    }

    override fun showUrl(eventTicket: TmxEventTicketsResponseBody.EventTicket, url: String) {
        // Opens url in the in-app web view from TmxWebUriHelper.
        startActivity(TmxWebUriHelper.openWebUriWebView(requireContext(), url))
    }

    override fun displaySeatSupressionViews(data: SeatSupression) {
        // Titles are always replaced, but each value only when non-null, so a null value keeps
        // what displaySectionAndRow or displaySeatInfo wrote before.
        text(R.id.tickets_single_ticket_section_title)?.text = data.section.title
        data.section.value?.let { text(R.id.tickets_single_ticket_section)?.text = it }
        text(R.id.tickets_single_ticket_row_title)?.text = data.row.title
        data.row.value?.let { text(R.id.tickets_single_ticket_row)?.text = it }
        text(R.id.tickets_single_ticket_seat_title)?.text = data.seat.title
        data.seat.value?.let { text(R.id.tickets_single_ticket_seat)?.text = it }
    }

    /**
     * Same null rules as text(), applied to the state buttons in the layout.
     */
    private fun stateButton(id: Int): Button? = view?.findViewById(id)

    override fun showEditPostingButton() {
        stateButton(R.id.tickets_btn_edit_posting)?.visibility = View.VISIBLE
    }

    override fun hideEditPostingButton() {
        stateButton(R.id.tickets_btn_edit_posting)?.visibility = View.GONE
    }

    override fun toggleCancelTransferAvailability(isEnabled: Boolean) {
        stateButton(R.id.tickets_btn_cancel_transfer)?.isEnabled = isEnabled
    }

    override fun toggleCancelTransferVisibility(isVisible: Boolean) {
        stateButton(R.id.tickets_btn_cancel_transfer)?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showDownloadingProgress(enable: Boolean) {
        // One progress bar serves downloads, edit-listing and ticket loading, so hiding it for one
        // hides it for all of them.
        view?.findViewById<ProgressBar>(R.id.tickets_single_ticket_progress)?.visibility = if (enable) View.VISIBLE else View.GONE
    }

    /**
     * Once confirmed, the transfer is cancelled on the server; the cancellation is polled until it
     * completes, and the event's tickets are then read again.
     */
    override fun displayCancelTransferForTicket(ticketInfo: TmxEventTicketsResponseBody.EventTicket) {
        // Only the positive button starts cancelTransfer; the negative one just closes the dialog.
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.tickets_assign_step3_cancel_assigned)
            .setPositiveButton(R.string.tickets_assign_step3_cancel_yes) { _, _ -> cancelTransfer(ticketInfo) }
            .setNegativeButton(R.string.tickets_assign_close, null)
            .show()
    }

    private fun cancelTransfer(ticket: TmxEventTicketsResponseBody.EventTicket) {
        val queue = TmxNetworkRequestQueue.getInstance(requireContext())
        // Scoped to this fragment, so a later cancellation on the same card gets the same polling
        // view model and its response LiveData.
        val polling = ViewModelProvider(
            this, CancelTransferPollingViewModel.Factory(TransferPollingRepository(TransferPollingApiImpl(requireContext(), queue)))
        )[CancelTransferPollingViewModel::class.java]
        // A minimal view for the presenter: its context is the fragment's context, which is null
        // once detached, and no analytics event is sent.
        val cancelView = object : CancelTransferView {
            override val context get() = this@TmxSingleTicketView.context
            override fun sendTransferCancelAnalyticEvent() = Unit
        }
        val presenter = CancelTransferPresenter(cancelView, null)
        presenter.setListener(object : TmxCancelTransferListener {
            override fun onTransferCancelResponse(response: TmxCancelTransferResponseBody?, eventSource: EventSource?) {
                // With no polling key the outcome cannot be followed, so the generic error toast
                // is shown and the method returns.
                val key = response?.pollingKey ?: return displayTmxToast()
                // Observes with the fragment as owner. Any status other than COMPLETED or FAILED
                // starts another poll with the same key and rate, so polling goes on until one of
                // those two arrives.
                polling.response.observe(this@TmxSingleTicketView) {
                    when (it.pollingStatus) {
                        // The tickets reload only when the host activity is an EventTicketsView.
                        PollingTransferStatus.COMPLETED -> (activity as? EventTicketsView)?.refreshTickets()
                        PollingTransferStatus.FAILED -> displayTmxToast()
                        else -> polling.startPolling(key, response.pollingRate ?: 0L, eventSource ?: EventSource.HOST)
                    }
                }
                // This is the first poll. A missing rate is passed as 0 and a missing source as
                // HOST, the same as in the repeated polls above.
                polling.startPolling(key, response.pollingRate ?: 0L, eventSource ?: EventSource.HOST)
                // The presenter's job ends with this response; polling carries on in the view
                // model.
                presenter.onDestroy()
            }

            override fun onTransferCancelError(errorCode: Int, localizedMessage: String?) {
                displayTmxToast()
                // The error code and message are not shown; every error gets the generic toast.
                presenter.onDestroy()
            }
        })
        // A ticket without mTransfer sends a null transfer id.
        presenter.cancelTransfer(
            ticket.mTransfer?.transferId, ticket.mOrderId, ticket.getSource(), ticket.mStreamingEvent,
            ticket.mEventId, ticket.mEventCode, ticket.mEncodedOrderId
        )
    }

    /**
     * Edit listing, cancel posting and cancel posted ticket all go to the event's management page;
     * the ids passed in are not needed for it.
     */
    override fun launchEditListingWebView(eventId: String, postingId: String?, eventSource: EventSource) = openManagePage()

    override fun showProgressBarOnEditListingBtn() = showDownloadingProgress(true)

    override fun hideProgressBarOnEditListingBtn() = showDownloadingProgress(false)

    override fun toggleEditPostingAvailability(isEnabled: Boolean) {
        stateButton(R.id.tickets_btn_edit_posting)?.isEnabled = isEnabled
    }

    override fun toggleEditPostingVisibility(isVisible: Boolean) {
        stateButton(R.id.tickets_btn_edit_posting)?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun displayCancelPostedTicket(ticketInfo: TmxEventTicketsResponseBody.EventTicket) = openManagePage()

    override fun toggleCancelPostingVisibility(isVisible: Boolean) {
        stateButton(R.id.tickets_btn_cancel_posting)?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun toggleCancelPostingAvailability(isEnabled: Boolean) {
        stateButton(R.id.tickets_btn_cancel_posting)?.isEnabled = isEnabled
    }

    override fun launchCancelPostingWebView(eventId: String, postingId: String?, eventSource: EventSource) = openManagePage()

    /** Resale listings are changed on the event's ticket-management page. */
    private fun openManagePage() {
        // Comes from the event in the fragment arguments; null when that event or its management
        // link is missing.
        val url = model.eventInfo?.ticketManagement?.manageUrl
        if (url.isNullOrEmpty()) displayTmxToast() else startActivity(TmxWebUriHelper.openWebUriWebView(requireContext(), url))
    }

    override fun showViewTicketLoadingProgressBar(isLoading: Boolean) = showDownloadingProgress(isLoading)

    override fun showDeviceLimitBottomSheetError(ticketId: String) {
        // The sheet shows only the device-limit layout; the ticketId is not put into it.
        BottomSheetDialog(requireContext()).apply {
            setContentView(R.layout.tickets_view_bottom_sheet_dialog_device_limit_reached)
        }.show()
    }

    /** The pass is saved through the wallet's save link. */
    override fun launchAddToGoogleWallet(androidWalletJwt: String, ticketId: String) {
        // The JWT is appended as is to the save URL and opened with ACTION_VIEW, for a browser or
        // wallet app to handle.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(WALLET_SAVE_URL + androidWalletJwt)))
    }

    companion object {
        private const val ARG_EVENT = "selected_event"
        private const val ARG_TICKET = "event_ticket"
        private const val ARG_POSITION = "ticket_position"
        private const val BARCODE_FILE_PREFIX = "barcode_"
        private const val SEAT_RANGE_MAX_LENGTH = 8
        private const val WALLET_SAVE_URL = "https://pay.google.com/gp/v/save/"

        /**
         * Writes the three arguments that onCreate reads back: the event as a Parcelable, which
         * may be null, and the ticket as a Serializable.
         */
        fun newInstance(
            eventInfo: TmxEventListModel.EventInfo?,
            eventTicket: TmxEventTicketsResponseBody.EventTicket,
            position: Int
        ) = TmxSingleTicketView().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_EVENT, eventInfo)
                putSerializable(ARG_TICKET, eventTicket)
                putInt(ARG_POSITION, position)
            }
        }
    }
}
