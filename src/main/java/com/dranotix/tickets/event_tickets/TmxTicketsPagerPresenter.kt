/*
 * Loads the ticket lists named in the Bundle arguments into TmxTicketsPagerModel when the
 * presenter is built, then pushes that state into the pager view in start(): the event list, the
 * selected page, banners and the initial button states. Later view callbacks for page changes,
 * connectivity, loading, transfer, sell and MFA results read or update model flags and call back
 * into the view when one is attached. The isConnected and areTicketsLoading fields together decide
 * which action buttons are enabled. Transfer can go through MFA verification, which needs the
 * coroutine scope saved by start(). The model's isTransferInProgress flag records an MFA failure
 * until the next MFA success clears it.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LifecycleCoroutineScope
import com.dranotix.authenticationsdk.MFAErrorType
import com.dranotix.tickets.EventOrders
import com.dranotix.tickets.assign.mapToUI
import com.dranotix.tickets.base.BasePresenter
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.mfa.MFATokenVerifier
import com.dranotix.tickets.moreticketactions.MoreTicketActionsJSInterface
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model.EventUI
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.PresenceSdkFileUtils

/**
 * Implementation of {@link TmxTicketsPagerContract.Presenter} to provide regular business logic.
 */
internal class TmxTicketsPagerPresenter(
    view: TmxTicketsPagerContract.View,
    private val pagerModel: TmxTicketsPagerModel,
    private val context: Context,
    private val configManager: ConfigManager,
    args: Bundle
) : BasePresenter<TmxTicketsPagerContract.View>(),
    TmxTicketsPagerContract.Presenter {

    companion object {
        /**
         * Compared in hasMultilineSection against a section label's length in characters, so a
         * label of 10 or more characters counts as multiline.
         */
        private const val SECTION_MAX_WORDS = 10
        /**
         * Screen height in pixels above which, with the assign flow enabled,
         * calculateTicketCardHeight adds 86 to the card height.
         */
        private const val MAX_HEIGHT_PX_FOR_CARD_VIEW = 2000
    }

    /**
     * Gates handleRefreshTicketsView; set to true in init and toggled by enableRefreshTicketsView
     * and disableRefreshTicketsView.
     */
    private var canRefreshTicketsView: Boolean
    /**
     * Last connectivity value passed to updateActionButtonsState, kept so setTicketsLoading can
     * recompute button states; it starts false, so every connectivity-gated button stays disabled
     * until a connected update arrives.
     */
    private var isConnected = false
    private var areTicketsLoading = false

    /**
     * Saved by start(); while it is null, startTransfer skips MFA verification and goes straight
     * to sending.
     */
    private var lifecycleScope: LifecycleCoroutineScope? = null

    init {
        this.view = view
        canRefreshTicketsView = true

        // Each list argument is a string handed to PresenceSdkFileUtils.retrieveTicketList with
        // the context; a missing or empty string leaves that model list untouched.
        args.getString("event_tickets")?.run {
            if (isNotEmpty()) {
                pagerModel.setEventTicketList(PresenceSdkFileUtils.retrieveTicketList(context, this))
            }
        }

        args.getString("resellable_tickets")?.run {
            if (isNotEmpty()) {
                pagerModel.saleableTickets = PresenceSdkFileUtils.retrieveTicketList(context, this)
            }
        }

        args.getString("transferrable_tickets")?.run {
            if (isNotEmpty()) {
                pagerModel.transferableTickets = PresenceSdkFileUtils.retrieveTicketList(context, this)
            }
        }

        // Seeds the loading flag so buttons stay disabled if the screen opens while tickets are
        // still loading.
        areTicketsLoading = args.getBoolean("is_loading", false)

        // The key check leaves ticketToSelect unchanged when the argument is absent, while the
        // nullable cast accepts a null stored under the key.
        if (args.containsKey("ticket_to_select")) {
            pagerModel.ticketToSelect = args.getSerializable("ticket_to_select") as TmxEventTicketsResponseBody.EventTicket?
        }
    }

    override fun start(lifecycleScope: LifecycleCoroutineScope) {
        // Without a view nothing is shown and the scope is not saved, so MFA is skipped on later
        // transfers.
        val currentView = view ?: return

        this.lifecycleScope = lifecycleScope

        currentView.displayHealthCheckRow(pagerModel.hasHealthCheck, pagerModel.healthCheck)

        val isAssignFlowEnabled = configManager.isAssignFlowEnabled
        currentView.displayVenueBanner(isAssignFlowEnabled)

        currentView.populateEventList(pagerModel.allTickets)
        if (pagerModel.ticketToSelect != null) {
            // indexOf returns -1 when the ticket is not in the sorted list, and the bounds check
            // then skips navigation.
            val position = sort(pagerModel.allTickets).indexOf(pagerModel.ticketToSelect)
            if (position >= 0 && position < pagerModel.allTickets.size) {
                currentView.navigateTo(position)
                currentView.setCurrentPageItem(position)
            }
        }

        currentView.showCannotTransferResaleLabel(
            pagerModel.isF2FTicketOnTheList,
            pagerModel.hasTransferableTickets,
            pagerModel.hasSaleableTickets
        )
        // For MICROFLEX and SPORTXR events the send and sell buttons are hidden; the calls below
        // still set their enabled state.
        setSendSellButtonsVisibility()

        // Buttons state
        currentView.setTransferButtonState(isTransferEnabledForTickets);

        // An override URL replaces the computed sell state entirely.
        if (pagerModel.sellButtonOverrideURL != null) {
            currentView.setupSeekgeekSellButton(pagerModel.sellButtonOverrideURL)
        } else {
            // Connectivity and loading are not checked here; updateActionButtonsState later
            // applies those conditions.
            currentView.setSellButtonState((isHostEventAndUSCAMarketplace && !pagerModel.hasThirdParty) || pagerModel.hasSaleableTickets)
        }

        // The experience button starts disabled and can only be enabled by
        // updateActionButtonsState.
        currentView.setExperienceButtonState(false);

        // The more-options button and the sell action button are shown as exclusive alternatives
        // depending on whether ticket actions exist.
        if (pagerModel.hasTicketActions) {
            currentView.displayMoreOptionsButton(true)
            currentView.displaySellActionButton(false)
        } else {
            currentView.displayMoreOptionsButton(false)
            currentView.displaySellActionButton(true)
        }
    }

    private fun setSendSellButtonsVisibility() {
        val eventSource = pagerModel.eventInfo?.mSource

        if (eventSource == EventSource.MICROFLEX || eventSource == EventSource.SPORTXR) {
            view?.hideSendButton()
            view?.hideSellButton()
        }
    }

    /**
     * True for a HOST event when the configuration is for the US or Canada.
     */
    private val isHostEventAndUSCAMarketplace: Boolean
        get() = pagerModel.eventSource == EventSource.HOST
            && (configManager.isUS || configManager.isCanada)

    /**
     * Recomputes the buttons with the last stored connectivity rather than a fresh value.
     */
    override fun setTicketsLoading(isLoading: Boolean) {
        areTicketsLoading = isLoading
        updateActionButtonsState(isConnected)
    }

    override fun updateAdapter(
        eventTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        currentSelectedPosition: Int,
        ticketToSelect: TmxEventTicketsResponseBody.EventTicket
    ) {
        view?.let {
            // The model works out which page to keep selected after the list is replaced, and the
            // view is repopulated before it is moved to that page.
            val newPosition =
                pagerModel.updateEventTicketsList(eventTickets, currentSelectedPosition, ticketToSelect)

            it.populateEventList(pagerModel.allTickets)
            it.setCurrentPageItem(newPosition)
        }
    }

    override fun getAllTickets(): List<TmxEventTicketsResponseBody.EventTicket> =
        pagerModel.allTickets

    override fun getTransferableTickets(): List<TmxEventTicketsResponseBody.EventTicket> =
        pagerModel.transferableTickets

    override fun getEventInfo(): TmxEventListModel.EventInfo? =
        pagerModel.eventInfo

    override fun setSaleableTickets(saleableTickets: MutableList<TmxEventTicketsResponseBody.EventTicket>) {
        pagerModel.saleableTickets = saleableTickets
    }

    override fun setTransferableTickets(transferableTickets: MutableList<TmxEventTicketsResponseBody.EventTicket>) {
        pagerModel.transferableTickets = transferableTickets
    }

    override fun onDynamicActionTapped(ticketAction: TmxEventTicketsResponseBody.TicketAction) {
        // The options bar is hidden before the action's URL activity opens.
        view?.run {
            hideMoreOptionsButtonBar()
            displayTicketActionActivity(ticketAction.url)
        }
    }

    override fun onTransferDismissed() {
        pagerModel.isTransferInProgress = false
    }

    override fun startTransfer() {
        view?.run {
            val scope = lifecycleScope
            // MFA runs only when host MFA is enabled, the event source is HOST and a scope was
            // saved by start(); any other case sends at once.
            if (configManager.mMfaHostEnabled && pagerModel.eventSource == EventSource.HOST && scope != null) {
                setTransferButtonProgress(true)
                MFATokenVerifier()
                    .verify(
                        lifecycleScope = scope,
                        memberId = pagerModel.memberId
                    ) { isVerified ->
                        if (isVerified) {
                            // The view is checked again inside the callback because it can be
                            // detached while verification runs.
                            if (view != null) {
                                view?.setTransferButtonProgress(false)
                                displaySeriesDialogOrSendTickets()
                            }
                        } else {
                            if (view != null) {
                                view?.setTransferButtonProgress(false)
                                view?.displayMfaForTransfer()
                            }
                        }
                    }
            } else {
                displaySeriesDialogOrSendTickets()
            }
        }
    }

    /**
     * A series child asks for confirmation first, and onTransferForSeriesOkay then sends the
     * tickets.
     */
    private fun displaySeriesDialogOrSendTickets() {
        if (pagerModel.isSeriesChild) {
            view?.displaySeriesDialog()
        } else {
            view?.sendTickets()
        }
    }

    override fun onTransferForSeriesOkay() {
        view?.sendTickets()
    }

    /**
     * When an earlier MFA attempt failed, isTransferInProgress is true, and this success clears
     * it before sending tickets.
     */
    override fun onMfaForTransferSuccess() {
        // With no view attached nothing happens, including the flag reset.
        view?.let { currentView ->
            if (pagerModel.isTransferInProgress) {
                pagerModel.isTransferInProgress = false
            }
            if (pagerModel.isSeriesChild) {
                currentView.displaySeriesDialog()
            } else {
                currentView.sendTickets()
            }
        }
    }

    override fun onMfaForTransferError(
        multiFactorAuthError: MFAErrorType
    ) {
        // Marks the transfer as interrupted so the next MFA success clears the flag before
        // starting a send.
        pagerModel.isTransferInProgress = true
    }

    /**
     * Unlike a general MFA error, an invalid DVT error also prompts for MFA again right away.
     */
    override fun onMfaTransferInvalidDvtError() {
        pagerModel.isTransferInProgress = true
        view?.displayMfaForTransfer()
    }

    override fun startResale() {
        // Resale only opens in the North America region when there are no Archtics tickets;
        // otherwise the call does nothing.
        if (pagerModel.isNorthAmericaRegion && !pagerModel.hasArchticsTickets) {
            view?.launchResaleWebView(eventId, pagerModel.eventSource, allTickets)
        }
    }

    override fun updateActionButtonsState(isConnected: Boolean) {
        // Stored before the view check so a later setTicketsLoading uses it even if no view was
        // attached at this point.
        this.isConnected = isConnected
        val currentView = view ?: return

        // For example, with transfer eligible and connected but tickets loading, the button is
        // disabled.
        currentView.setTransferButtonState(isTransferEnabledForTickets && isConnected && !areTicketsLoading);

        if (pagerModel.sellButtonOverrideURL != null) {
            currentView.setupSeekgeekSellButton(pagerModel.sellButtonOverrideURL)
        } else {
            // A HOST event in the US or Canada with no third party keeps sell enabled even when
            // offline or loading.
            currentView.setSellButtonState((isHostEventAndUSCAMarketplace && !pagerModel.hasThirdParty)
                    || (pagerModel.hasSaleableTickets && isConnected && !areTicketsLoading))
        }

        currentView.setExperienceButtonState(pagerModel.hasSaleableTickets && isConnected && !areTicketsLoading);
        currentView.setMoreOptionsButtonState(isConnected && !areTicketsLoading);
    }

    override fun getEventName(): String {
        return pagerModel.eventName
    }

    /**
     * This method and the next two only close the experience bar.
     */
    override fun doUpgradeTickets() {
        view?.hideExperienceButtonBar()
    }

    override fun doSitWithFriendsTickets() {
        view?.hideExperienceButtonBar()
    }

    override fun doNotGoingTickets() {
        view?.hideExperienceButtonBar()
    }

    /**
     * The bar opens only when saleable tickets exist.
     */
    override fun experienceBtnClick() {
        if (pagerModel.hasSaleableTickets) {
            view?.showExperienceButtonBar()
        }
    }

    override fun onMoreOptionsTapped() {
        if (pagerModel.hasTicketActions) {
            view?.showMoreOptionsButtonBar()
        }
    }

    override fun onHealthCheckMoreInfoTapped() {
        if (pagerModel.hasHealthCheck) {
            view?.showHealthCheckDialog(pagerModel.healthCheck)
        }
    }

    override fun onPageChanged(position: Int) {
        // The page's actions are shown when the model has some and hidden otherwise; with no view
        // neither call has an effect.
        pagerModel.getTicketActions(position)?.run {
            view?.showTicketActions(this)
        } ?: view?.hideTicketActions()
    }

    override fun onTransferResaleDisabledLabelClicked() {
        view?.displayTransferResaleDisabledPopup(pagerModel.hasTransferableTickets, pagerModel.hasSaleableTickets)
    }

    /**
     * Falls back to an empty string when there is no event info.
     */
    override fun getVenueId(): String = pagerModel.eventInfo?.mEventVenueId ?: ""

    override fun getEventId(): String = pagerModel.eventId

    override fun hasSaleableTickets(): Boolean = pagerModel.hasSaleableTickets

    override fun hasHealthCheck(): Boolean = pagerModel.hasHealthCheck

    override fun isManageTicketsLabelEnabled(): Boolean {
        // For example, with a face-to-face ticket, transferable tickets present and no saleable
        // tickets, the label is enabled.
        return pagerModel.isF2FTicketOnTheList &&
                (!pagerModel.hasTransferableTickets || !pagerModel.hasSaleableTickets)
    }

    override fun isManageTicketsEnabled(): Boolean {
        return pagerModel.isManageTicketsEnabled
    }

    override fun isSportsXR(): Boolean {
        return pagerModel.isSportsXR
    }

    override fun getEventSource(): EventSource? {
        return pagerModel.eventSource
    }

    override fun getManageTicketsUrl(): String {
        return pagerModel.manageTicketsUrl
    }

    override fun getOrderDataList(): List<OrderData> {
        return pagerModel.orderDataList
    }

    override fun getPresenceEventOrder(): EventOrders? {
        return pagerModel.getPresenceEventOrder()
    }

    override fun isTransferEnabledForTickets(): Boolean {
        // Assignable tickets enable transfer even when no order is transferable.
        return pagerModel.isAnyOrderTransferrable || pagerModel.isAnyTicketAvailableForAssign
    }

    override fun isSellEnabledForTickets(): Boolean {
        return pagerModel.isAnyOrderSaleable
    }

    override fun hasThirdParty(): Boolean {
        return pagerModel.hasThirdParty
    }

    override fun handleTransfer() {
        // Without assignable tickets the regular transfer flow, including MFA, runs; otherwise
        // every ticket is mapped for the assign screen, which is edited if an assignment is
        // already in progress.
        if (!pagerModel.isAnyTicketAvailableForAssign) {
            startTransfer()
        } else {
            val ticketUI = pagerModel.allTickets
                .map { it.mapToUI() }

            val eventUI = EventUI(
                id = pagerModel.eventId,
                title = pagerModel.eventName,
                ticketUIs = ticketUI
            )

            if (pagerModel.isAssignInProgress) {
                view?.editAssign(eventUI, pagerModel.allTickets)
            } else {
                view?.startAssign(eventUI)
            }
        }
    }

    override fun handleSell() {
        // ARCHTICS events go to the NAM resale screen; every other source, including null, goes
        // through startResale and its region checks.
        when (pagerModel.eventSource) {
            EventSource.HOST, EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_PRIMARY, EventSource.THIRD_PARTY_AGENT, EventSource.MICROFLEX, EventSource.SPORTXR, null -> startResale()
            EventSource.ARCHTICS -> view?.startNAMResale(eventId, eventSource)
        }
    }

    override fun isMoreTicketActionsModuleDisabled(): Boolean {
        // HOST events always disable the module, whatever the ticket statuses are.
        return pagerModel.eventSource == EventSource.HOST ||
                !pagerModel.isAnyTicketAvailableForMoreActionStatus
    }

    override fun isSeatUpgradesModuleDisabled(): Boolean {
        // Uses the same HOST rule as the more-actions module, but depends on exchange status.
        return pagerModel.eventSource == EventSource.HOST ||
                !pagerModel.isAnyTicketAvailableForExchangeStatus
    }

    override fun startSendTextSMS(smsData: MoreTicketActionsJSInterface.SmsData) {
        view?.startSendTextSMS(smsData)
    }

    override fun enableRefreshTicketsView() {
        canRefreshTicketsView = true
    }

    override fun disableRefreshTicketsView() {
        canRefreshTicketsView = false
    }

    override fun handleRefreshTicketsView() {
        // Refresh requests made while disabled are dropped, not queued.
        if (canRefreshTicketsView) {
            view?.refreshTicketsView()
        }
    }

    override fun calculateTicketCardHeight() {
        val ticketsSDKSingleton = TicketsSDKSingleton.moduleDelegate
        // A zero height is sent to the view whenever a multiline section exists.
        var viewHeight = 0F

        // Multiline sections leave the height at zero
        if (!hasMultilineSection) {
            // Worked example: delegate present gives 248, es-MX makes it 224, no health check 200,
            // label disabled 164, and the assign flow on a tall screen brings it to 250.
            viewHeight = if (ticketsSDKSingleton == null) 224F else 248F

            // The locale comparison ignores case.
            if (configManager.locale.equals("es-MX", true)) {
                viewHeight -= 24F
            }

            if (!hasHealthCheck()) {
                viewHeight -= 24F
            }

            if (!isManageTicketsLabelEnabled()) {
                viewHeight -= 36F
            }

            if (
                configManager.isAssignFlowEnabled &&
                context.resources.displayMetrics.heightPixels > MAX_HEIGHT_PX_FOR_CARD_VIEW
            ) {
                viewHeight += 86F
            }
        }
        view?.setTicketCardHeight(viewHeight)
    }

    /**
     * A null label counts as length 0; any single long label affects the height of every card.
     */
    private val hasMultilineSection: Boolean
        get() = pagerModel.allTickets.any {
            (it.mSectionLabel?.length ?: 0) >= SECTION_MAX_WORDS
        }
}
