/*
 * Drives one ticket card. start fills the header from the ticket and event, then
 * loadAvailableTicket picks the single state to show and hands it to the variant view.
 * manageButtonStates then enables or disables the buttons that act on the server. The connection
 * and loading flags are stored on every start, connection change and loading change, so later taps
 * and re-renders see the latest values. Taps come back as presenter calls and end as view calls
 * that open the barcode screen, a web page or a dialog; while no view is attached those calls do
 * nothing.
 */
package com.dranotix.tickets.event_tickets

import androidx.lifecycle.LifecycleCoroutineScope
import com.dranotix.tickets.base.BasePresenter
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.mapToData
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody

/**
 * One ticket card: which state the ticket is shown in (voided, posted for resale, sold, being
 * transferred, transferred, assigned, delayed, third party, stream, or ready to show its barcode)
 * and what its buttons do.
 */
class TmxSingleTicketPresenter(
    override val model: TmxSingleTicketModel,
    private val configManager: ConfigManager,
    private val seatSupressionLabels: SeatSupressionLabels
) : BasePresenter<TmxSingleTicketContract.View>(), TmxSingleTicketContract.Presenter {

    /**
     * Set by takeVariantView. Until then loadAvailableTicket returns without rendering, so
     * takeVariantView has to come before start.
     */
    private var variantView: TmxSingleTicketContract.ViewVariant? = null
    private var isConnected = true
    private var areTicketsLoading = false
    private var lifecycleScope: LifecycleCoroutineScope? = null

    override val position: Int
        get() = model.position

    private val ticket: TmxEventTicketsResponseBody.EventTicket
        get() = model.ticketInfo

    override fun takeVariantView(tmxSingleTicketVariantView: TmxSingleTicketContract.ViewVariant) {
        variantView = tmxSingleTicketVariantView
    }

    override fun start(isConnected: Boolean, lifecycleScope: LifecycleCoroutineScope) {
        this.isConnected = isConnected
        this.lifecycleScope = lifecycleScope
        // With no attached view nothing is drawn, not even the state, because loadAvailableTicket
        // is only reached at the end. The flags above are still stored.
        val view = view ?: return
        view.applyBranding(ticket)
        view.displayTicketInfo(ticket)
        // The seat row is hidden only when section, row and seat are all null or empty. A single
        // present label shows all three, and the view writes "-" for the null ones.
        if (ticket.mSectionLabel.isNullOrEmpty() && ticket.mRowLabel.isNullOrEmpty() && ticket.mSeatLabel.isNullOrEmpty()) {
            view.displayNoInfoTicketHeader()
        } else {
            view.displaySectionAndRow(ticket.mSectionLabel, ticket.mRowLabel)
            view.displaySeatInfo(ticket.mSeatLabel)
            // Has to follow displaySeatInfo, because it reads the length of the seat text just
            // set.
            view.checkIfSeatRangeFits()
        }
        view.displayTicketImageData(
            TicketImageData(
                imageUrl = model.eventInfo?.mEventImageUrl,
                eventName = model.eventInfo?.mEventName,
                eventDate = model.eventInfo?.mEventDate?.mDateTime,
                venueName = model.eventInfo?.mEventVenue
            )
        )
        view.displayVerifiedLogo(model.eventInfo?.mThirdPartyResale ?: false)
        view.displayInfoIcon(ticket.isThirdPartySource())
        // Runs after the section, row and seat values are written, so the suppression values
        // replace them where the manager gives one.
        view.displaySeatSupressionViews(SeatSupressionManager(configManager, ticket, seatSupressionLabels).invoke())
        // Last, so that the state and its button states are applied over a header that is already
        // filled.
        loadAvailableTicket(isConnected)
    }

    override fun onConnectionChanged(isConnected: Boolean) {
        this.isConnected = isConnected
        manageButtonStates()
    }

    /**
     * Re-renders the whole state, because the posted and pending-transfer setups take the loading
     * flag.
     */
    override fun onLoadingChanged(areTicketsLoading: Boolean, isConnected: Boolean) {
        this.areTicketsLoading = areTicketsLoading
        this.isConnected = isConnected
        loadAvailableTicket(isConnected)
    }

    /**
     * Puts the ticket's state in the card; the first state that applies wins, in the order of the
     * checks below.
     */
    override fun loadAvailableTicket(isConnected: Boolean) {
        val variant = variantView ?: return
        val entryGate = ticket.getEntryGate()
        val posting = ticket.mPosting
        val transfer = ticket.mTransfer
        val assign = ticket.assign
        // For example, a ticket that is both posted and in a pending transfer shows as posted, and
        // a voided order hides every other state. equals with ignoreCase also accepts a null
        // status, which matches none of the constants.
        when {
            ticket.isVoidedOrder -> variant.setupVoidedOrder(ticket.voidedOrderIds)
            ticket.mPostingStatus.equals(STATUS_SOLD, true) ->
                variant.setupResoldTicket(posting, ticket.mOrderId, 1, null)
            ticket.mPostingStatus.equals(STATUS_POSTED, true) || ticket.mPostingStatus.equals(STATUS_PENDING_POSTED, true) ->
                variant.setupPostedTicket(
                    posting, ticket.mOrderId, ticket.mPostingStatus.equals(STATUS_PENDING_POSTED, true),
                    areTicketsLoading, 1, null, false
                )
            // A transfer status without transfer details falls through to the later checks.
            ticket.mTransferStatus.equals(STATUS_PENDING, true) && transfer != null ->
                variant.setupPendingTransfer(
                    ticket.mOrderId.orEmpty(), areTicketsLoading, transfer.transferId.orEmpty(), "",
                    transfer.recipient?.firstName.orEmpty(), transfer.recipient?.lastName.orEmpty(), 1
                )
            (ticket.mTransferStatus.equals(STATUS_COMPLETED, true) || ticket.mTransferStatus.equals(STATUS_CLAIMED, true)) && transfer != null ->
                variant.setupCompletedTransfer(
                    ticket.mOrderId.orEmpty(), "", transfer.recipient?.firstName.orEmpty(),
                    transfer.recipient?.lastName.orEmpty(), 1
                )
            // The !! below are covered by this condition. A ticket with assign data but no ticket
            // id or event id falls through to the delayed, third-party, stream and render checks.
            assign != null && ticket.mTicketId != null && ticket.mEventId != null ->
                variant.loadAssignState(
                    model.eventId, model.eventName,
                    mapToData(assign, ticket.mTicketId!!, ticket.mEventId!!, AssignInjector.psdkBridge.currentUser)
                )
            ticket.isInDelayedStatus() -> variant.setupDelayedTicket()
            ticket.isThirdPartySource() -> variant.setupThirdPartyTicket(entryGate)
            ticket.mStreamingEvent -> variant.setupStreamingAvailableTicket(
                model.eventName, model.eventInfo?.mPromoterBranding
            )
            // Only render status AVAILABLE, in any case, shows the ready layout. Any other or null
            // status reaches the unavailable layout.
            ticket.mRenderStatus.equals(STATUS_AVAILABLE, true) -> variant.setupAvailableTicket(entryGate, ticket.delivery)
            else -> variant.setupUnavailableTicket(entryGate)
        }
        // Runs after every setup, so the buttons of the layout just set up get the current enabled
        // state.
        manageButtonStates()
    }

    /** Cancel and edit act on the server, so they wait for the network and for the tickets to load. */
    override fun manageButtonStates() {
        val view = view ?: return
        // Offline or loading disables cancel transfer, edit posting and cancel posting together.
        // Only connected and not loading enables them.
        val isEnabled = isConnected && !areTicketsLoading
        view.toggleCancelTransferAvailability(isEnabled)
        view.toggleEditPostingAvailability(isEnabled)
        view.toggleCancelPostingAvailability(isEnabled)
        view.showViewTicketLoadingProgressBar(areTicketsLoading)
    }

    override fun onPostedTicketManageCancelEditActions() {
        // A posting in PENDING POSTED hides cancel and edit. Any other status shows them.
        val isPending = ticket.mPostingStatus.equals(STATUS_PENDING_POSTED, true)
        view?.toggleCancelPostingVisibility(!isPending)
        view?.toggleEditPostingVisibility(!isPending)
        variantView?.showEditCancelActionsForPostedTicket(isPending, areTicketsLoading, false)
    }

    override fun setupEditPostingAvailability() {
        if (ticket.mPosting?.postingId.isNullOrEmpty()) view?.hideEditPostingButton() else view?.showEditPostingButton()
    }

    override fun editPostedTicketTapped() {
        view?.launchEditListingWebView(model.eventId, ticket.mPosting?.postingId, eventSource)
    }

    override fun cancelPostedTicketTapped() {
        view?.launchCancelPostingWebView(model.eventId, ticket.mPosting?.postingId, eventSource)
    }

    /** A sold ticket tells where the payout goes: by the business days it takes, or by e-mail. */
    fun onResoldTicketManageSoldDescription(posting: TmxPostingDetailsResponseBody.TmxPostingItem?) {
        if (posting?.payoutPrice != null) {
            variantView?.showSoldDescriptionForResoldTicketWithBusinessDays(posting)
        } else {
            variantView?.showSoldDescriptionForResoldTicketWithEmail()
        }
    }

    override fun onPendingTransferManageCancelButton() {
        // Without a transfer id the cancel button is hidden and the method returns. The elvis to
        // Unit keeps the return type when there is no view.
        val transferId = ticket.mTransfer?.transferId ?: return view?.toggleCancelTransferVisibility(false) ?: Unit
        view?.toggleCancelTransferVisibility(true)
        variantView?.setupCancelActionForPendingTransfer(transferId, areTicketsLoading)
    }

    override fun cancelTransferTapped() {
        view?.displayCancelTransferForTicket(ticket)
    }

    override fun ticketDetailsTapped() {
        view?.displayTicketDetails(ticket, position)
    }

    override fun viewBarcodeTapped() {
        // Offline is refused only when the ticket carries no barcode. A ticket that already has
        // one opens its barcode without a connection.
        if (!isConnected && ticket.barcode.isNullOrEmpty()) {
            view?.showNoInternetDialog()
            return
        }
        processBarcode()
    }

    override fun processBarcode() {
        // Tickets for which isSuperbowl() holds open the same barcode screen with its filter flag
        // set.
        if (ticket.isSuperbowl()) {
            view?.displayTicketsForSuperbowl(position, ticket)
        } else {
            view?.displayBarcodedTicket(position, ticket)
        }
    }

    override fun onMFASuccessForBarcode() = processBarcode()

    /** Saving to the phone's wallet needs the pass the server signed for this ticket. */
    override fun onSaveToAndroidPayClicked() {
        val jwt = ticket.delivery?.mPassData?.mPlatform?.androidWalletJwt
        // A pass missing at any step of the chain, or an empty one, ends in the error toast.
        if (jwt.isNullOrEmpty()) {
            view?.onAndroidPayPresenceError()
        } else {
            view?.launchAddToGoogleWallet(jwt, ticket.mTicketId.orEmpty())
        }
    }

    override fun onMFASuccessForSaveToPhone() = onSaveToAndroidPayClicked()

    override fun downloadThirdPartyTicket() {
        val url = ticket.delivery?.mBarcodeUrl
        // Null or empty URL shows the download error. Otherwise the view opens the URL in a web
        // view.
        if (url.isNullOrEmpty()) view?.displayDownloadError() else view?.showUrl(ticket, url)
    }

    /**
     * The PDF action opens the same delivery barcode URL, so a PDF ticket needs its link there.
     */
    override fun showPdfViewer() = downloadThirdPartyTicket()

    override fun watchOnTapped() {
        // With no stream URL the tap does nothing.
        model.getLinkForLiveStream()?.let { view?.launchLiveStream(it) }
    }

    override fun viewUPSTrackPackageTapped() {
        view?.displayUPSTrackPackage(ticket)
    }

    override fun viewSuperbowlTapped() {
        view?.displayTicketsForSuperbowl(position, ticket)
    }

    override fun viewFlashSeatsTapped() {
        view?.displayFlashSeatsTickets(ticket)
    }

    override fun viewParkwhizTapped() {
        view?.displayParkwhizTickets(ticket)
    }

    override fun ticketInfoIconTapped() {
        view?.displayTicketDetails(ticket, position)
    }

    /**
     * Events without a source are treated as HOST for the resale pages.
     */
    private val eventSource: EventSource
        get() = model.eventInfo?.mSource ?: EventSource.HOST

    /**
     * Compared ignoring case. PENDING POSTED contains a space.
     */
    private companion object {
        const val STATUS_AVAILABLE = "AVAILABLE"
        const val STATUS_PENDING = "PENDING"
        const val STATUS_COMPLETED = "COMPLETED"
        const val STATUS_CLAIMED = "CLAIMED"
        const val STATUS_POSTED = "POSTED"
        const val STATUS_PENDING_POSTED = "PENDING POSTED"
        const val STATUS_SOLD = "SOLD"
    }
}
