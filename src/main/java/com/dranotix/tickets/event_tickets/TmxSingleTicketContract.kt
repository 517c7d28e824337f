/*
 * Declares the contract between a single-ticket presenter and two view roles. ViewVariant mostly
 * holds setup and display methods, one per ticket state such as available, posted, resold,
 * transferred, streaming or third-party. View covers ticket details, dialogs, wallet and web-view
 * launches, and the toggles for edit, cancel and transfer controls. The Presenter holds the ticket
 * model and its position, receives a ViewVariant through takeVariantView, and is driven by start,
 * connection and loading callbacks plus user-action handlers. Both view roles declare
 * showViewTicketLoadingProgressBar and showDeviceLimitBottomSheetError with identical signatures.
 */
package com.dranotix.tickets.event_tickets

import androidx.lifecycle.LifecycleCoroutineScope

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.AssignEntity
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody

interface TmxSingleTicketContract {

    /**
     * Several parameters are nullable and implementations must accept null for them: delivery,
     * appUrl, the posting item, orderId and posted or sold dates, promoter branding and the assign
     * entity.
     */
    interface ViewVariant {
        /**
         * There are two forms of available ticket. This one carries the full nullable delivery
         * object, and the next carries only a delivery service type string.
         */
        fun setupAvailableTicket(
            entryGate: String,
            delivery: TmxEventTicketsResponseBody.Delivery?
        )

        fun setupAvailableTicketForDeliveryType(
            entryGate: String,
            deliveryServiceType: String
        )

        /**
         * Takes the whole ticket rather than a gate string, unlike the plain available-ticket
         * setups above it.
         */
        fun setupAvailableTicketWithTimer(
            ticketInfo: TmxEventTicketsResponseBody.EventTicket,
            countDownDuration: Long
        )

        fun setupUnavailableTicket(entryGate: String)

        fun setupThirdPartyTicket(entryGate: String)

        fun setupThirdPartyNotificationFlashSeatsTicket(ticketInfo: TmxEventTicketsResponseBody.EventTicket)

        fun setupThirdPartyNotificationTicket(ticketInfo: TmxEventTicketsResponseBody.EventTicket)

        /**
         * setupFakeTicket and setupVoidedOrder share the same signature, a list of voided order
         * ids.
         */
        fun setupFakeTicket(voidedOrderIds: List<String>)

        fun setupVoidedOrder(voidedOrderIds: List<String>)

        fun setupSuppressedVenueTicket(appName: String, appUrl: String?)

        fun loadAssignState(
            eventId: String,
            eventName: String,
            assignEntity: AssignEntity?
        )

        fun setupUnknownTicketPlaceholder(ticketInfo: TmxEventTicketsResponseBody.EventTicket)

        /**
         * The pendingState, isLoading and isF2F flags are taken again by
         * showEditCancelActionsForPostedTicket. That method takes none of the posting item, order
         * id, count or date.
         */
        fun setupPostedTicket(
            tmxPostingItem: TmxPostingDetailsResponseBody.TmxPostingItem?,
            orderId: String?,
            pendingState: Boolean,
            isLoading: Boolean,
            resaleListedCount: Int,
            postedDate: String?,
            isF2F: Boolean
        )

        fun showEditCancelActionsForPostedTicket(
            pendingState: Boolean,
            isLoading: Boolean,
            isF2F: Boolean
        )

        fun setupDelayedTicket()

        /**
         * Three sold-description variants follow this setup. Only the business-days variant takes
         * the nullable posting item.
         */
        fun setupResoldTicket(
            tmxPostingItem: TmxPostingDetailsResponseBody.TmxPostingItem?,
            orderId: String?,
            resoldCount: Int,
            soldDate: String?
        )

        fun showSoldDescriptionForResoldTicketWithEmail()

        fun showSoldDescriptionForResoldTicketWithPayoutTiming()

        fun showSoldDescriptionForResoldTicketWithBusinessDays(tmxPostingItem: TmxPostingDetailsResponseBody.TmxPostingItem?)

        /**
         * setupCancelActionForPendingTransfer repeats transferId and isLoading from here.
         * disableCancelActionForPendingTransfer takes no arguments at all.
         */
        fun setupPendingTransfer(
            orderId: String,
            isLoading: Boolean,
            transferId: String,
            transferDate: String,
            firstName: String,
            lastName: String,
            transferSentCount: Int
        )

        fun setupCancelActionForPendingTransfer(
            transferId: String,
            isLoading: Boolean
        )

        /**
         * Unlike the pending form, it has no isLoading flag, and its count is of claimed rather
         * than sent transfers.
         */
        fun setupCompletedTransfer(
            orderId: String,
            transferDate: String,
            firstName: String,
            lastName: String,
            transferClaimedCount: Int
        )

        fun setupStreamingAvailableTicket(
            aboveButtonText: String,
            promoterBranding: TmxEventListResponseBody.PromoterBranding?
        )

        fun setupStreamingTicketWithTimer(countDownDuration: Long)

        /**
         * Among the third-party displays, most take the full ticket.
         * displayThirdPartyTicketReadyBy takes a seat quantity with month and day as separate
         * strings, and the in-progress and PDF displays take nothing.
         */
        fun displayThirdPartyTicketInProgress()

        fun displayThirdPartyTicketPDF()

        fun displayThirdPartyTicketParkwhiz(ticketInfo: TmxEventTicketsResponseBody.EventTicket)

        fun displayThirdPartyTicketSuperbowl(ticketInfo: TmxEventTicketsResponseBody.EventTicket)

        fun displayThirdPartyTicketReadyBy(thirdPartySeatQty: Int, month: String, day: String)

        fun displayThirdPartyTicketCompletedUPS(ticketInfo: TmxEventTicketsResponseBody.EventTicket)

        fun displayThirdPartyTicketInProgressUPS(ticketInfo: TmxEventTicketsResponseBody.EventTicket)

        fun displayThirdPartyTicketInProgressSuperbowl(ticketInfo: TmxEventTicketsResponseBody.EventTicket)

        fun displayThirdPartyTicketDelayedUPS(ticketInfo: TmxEventTicketsResponseBody.EventTicket)

        fun displayThirdPartyMobileTransferTicketInProgress(ticketInfo: TmxEventTicketsResponseBody.EventTicket)

        fun displayThirdPartyMobileTransferTicketCompleted(ticketInfo: TmxEventTicketsResponseBody.EventTicket)

        fun displayThirdPartyMobileTransferTicketDelayed(ticketInfo: TmxEventTicketsResponseBody.EventTicket)

        fun displayThirdPartyTicketCompletedFlashSeats(ticketInfo: TmxEventTicketsResponseBody.EventTicket)

        fun displayThirdPartyTicketInProgressFlashSeats(ticketInfo: TmxEventTicketsResponseBody.EventTicket)

        fun disableCancelActionForPendingTransfer()

        /**
         * These two signatures also appear, unchanged, on View.
         */
        fun showDeviceLimitBottomSheetError(ticketId: String)

        fun showViewTicketLoadingProgressBar(isLoading: Boolean)
    }

    /**
     * Exposes model and position as read-only properties on this interface. Every method returns
     * Unit, so results reach the UI only through calls on the view roles.
     */
    interface Presenter {
        val model: TmxSingleTicketModel
        val position: Int
        fun onPostedTicketManageCancelEditActions()
        fun onSaveToAndroidPayClicked()
        fun ticketDetailsTapped()
        fun downloadThirdPartyTicket()
        fun setupEditPostingAvailability()
        fun editPostedTicketTapped()
        fun cancelPostedTicketTapped()
        fun onPendingTransferManageCancelButton()
        fun cancelTransferTapped()
        fun viewBarcodeTapped()
        /**
         * Hands the presenter a ViewVariant, which is a separate role from View.
         */
        fun takeVariantView(tmxSingleTicketVariantView: ViewVariant)
        fun watchOnTapped()
        /**
         * Needs the current connectivity and a LifecycleCoroutineScope, whose coroutines are
         * cancelled when its lifecycle is destroyed.
         */
        fun start(isConnected: Boolean, lifecycleScope: LifecycleCoroutineScope)
        fun onConnectionChanged(isConnected: Boolean)
        /**
         * Loading state and connectivity arrive together in a single call.
         */
        fun onLoadingChanged(
            areTicketsLoading: Boolean,
            isConnected: Boolean
        )

        fun loadAvailableTicket(isConnected: Boolean)
        fun manageButtonStates()
        fun processBarcode()
        /**
         * By name, these are counterparts to View.showMFAForBarcode and
         * View.showMFAForSaveToPhone.
         */
        fun onMFASuccessForBarcode()
        fun viewUPSTrackPackageTapped()
        fun onMFASuccessForSaveToPhone()
        fun viewSuperbowlTapped()
        fun viewFlashSeatsTapped()
        fun viewParkwhizTapped()
        fun showPdfViewer()
        fun ticketInfoIconTapped()
    }

    interface View {
        fun setAvailableTicket()
        /**
         * The EventSource type taken here is also passed to both posting web-view launchers, for
         * editing and for cancelling.
         */
        fun startBindingProcess(eventId: String, ticketId: String, eventSource: EventSource)
        fun applyBranding(ticketInfo: TmxEventTicketsResponseBody.EventTicket?)
        fun displayTicketInfo(ticketInfo: TmxEventTicketsResponseBody.EventTicket)
        fun showNoInternetDialog()
        fun displayBarcodedTicket(position: Int, eventTicket: TmxEventTicketsResponseBody.EventTicket)
        fun displaySeatInfo(seatInfo: String?)
        fun displaySectionAndRow(sectionInfo: String?, rowInfo: String?)
        fun displayTicketsForSuperbowl(position: Int, eventTicket: TmxEventTicketsResponseBody.EventTicket)
        fun displayTicketImageData(ticketImageData: TicketImageData)
        fun displayNoInfoTicketHeader()
        fun displayUPSTrackPackage(ticketInfo: TmxEventTicketsResponseBody.EventTicket)
        fun displayFlashSeatsTickets(ticketInfo: TmxEventTicketsResponseBody.EventTicket)
        fun displayTicketDetails(ticketInfo: TmxEventTicketsResponseBody.EventTicket, position: Int)
        fun displayParkwhizTickets(ticketInfo: TmxEventTicketsResponseBody.EventTicket)
        fun displayVerifiedLogo(thirdPartyResale: Boolean)
        fun displayInfoIcon(isThirdPartyInfo: Boolean)
        fun launchLiveStream(link: String)
        fun onAndroidPayPresenceError()
        fun showMFAForBarcode()
        fun showMFAForSaveToPhone()
        fun displayIntentChooser(fileName: String)
        fun displayTmxToast()
        fun checkIfSeatRangeFits()
        fun displayDownloadError()
        fun showUrl(eventTicket: TmxEventTicketsResponseBody.EventTicket, url: String)
        fun displaySeatSupressionViews(data: SeatSupression)
        fun showEditPostingButton()
        fun hideEditPostingButton()
        /**
         * Cancel-transfer, edit-posting and cancel-posting controls each have separate enabled and
         * visibility toggles. Edit posting also has show and hide button calls.
         */
        fun toggleCancelTransferAvailability(isEnabled: Boolean)
        fun toggleCancelTransferVisibility(isVisible: Boolean)
        fun showDownloadingProgress(enable: Boolean)
        fun displayCancelTransferForTicket(ticketInfo: TmxEventTicketsResponseBody.EventTicket)
        fun launchEditListingWebView(eventId: String, postingId: String?, eventSource: EventSource)
        fun showProgressBarOnEditListingBtn()
        fun hideProgressBarOnEditListingBtn()
        fun toggleEditPostingAvailability(isEnabled: Boolean)
        fun toggleEditPostingVisibility(isVisible: Boolean)
        fun displayCancelPostedTicket(ticketInfo: TmxEventTicketsResponseBody.EventTicket)
        fun toggleCancelPostingVisibility(isVisible: Boolean)
        fun toggleCancelPostingAvailability(isEnabled: Boolean)
        fun launchCancelPostingWebView(eventId: String, postingId: String?, eventSource: EventSource)
        fun showViewTicketLoadingProgressBar(isLoading: Boolean)
        fun showDeviceLimitBottomSheetError(ticketId: String)
        /**
         * Takes a wallet JWT string together with the ticket id.
         */
        fun launchAddToGoogleWallet(androidWalletJwt: String, ticketId: String)
    }
}
