/*
 * Shows one event's tickets as swipeable cards with action buttons beneath them, and passes every
 * tap and page change to a presenter built from the argument bundle. The presenter is made in
 * onCreate. onViewCreated binds the widgets and wires the buttons, and only then starts the
 * presenter, because its callbacks write to those widgets. Ticket data reaches the pager only
 * through populateEventList, which sorts it, so page positions follow that sorted order. onResume
 * hands control to the assign flow's helpers each time the fragment comes back.
 */
package com.dranotix.tickets.event_tickets

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dranotix.authenticationsdk.MFAErrorType
import com.dranotix.tickets.R
import com.dranotix.tickets.assign.initiateTransferOnReloadIfNeeded
import com.dranotix.tickets.assign.observeAssignNavigation
import com.dranotix.tickets.assign.toAssignInProgress
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.moreticketactions.MoreTicketActionsJSInterface
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.assign.app.AssignSenderActivity
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model.EventUI
import com.dranotix.tickets.util.TmxWebUriHelper

/**
 * The tickets of one event, a card a page, with the send, sell, experience and more-actions
 * buttons under them. What is shown and enabled is decided by [TmxTicketsPagerPresenter] from the
 * ticket files named in the arguments (see [newInstance]).
 */
class TmxTicketsPagerView : Fragment(), TmxTicketsPagerContract.View {

    /**
     * Internal, so other code in the module can read it; only this class assigns it, once in
     * onCreate.
     */
    internal lateinit var presenter: TmxTicketsPagerContract.Presenter
        private set

    /**
     * Null when the arguments carry no event; it is handed to every ticket page the adapter
     * creates.
     */
    private var eventInfo: TmxEventListModel.EventInfo? = null
    private lateinit var pager: ViewPager2
    private lateinit var sendButton: Button
    private lateinit var sendProgress: ProgressBar
    private lateinit var sellButton: Button
    private lateinit var experienceButton: Button
    private lateinit var moreOptionsButton: Button
    private lateinit var experienceBar: LinearLayout
    private lateinit var moreOptionsBar: LinearLayout
    private lateinit var healthCheckRow: TextView
    private lateinit var venueBanner: TextView
    private lateinit var cannotTransferResaleLabel: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        eventInfo = args.getParcelable(ARG_SELECTED_EVENT)
        val context = requireContext()
        // The whole argument bundle goes to the presenter, which is where the ticket file names
        // and the loading flag are used. A missing event gives the model a false isChild.
        presenter = TmxTicketsPagerPresenter(
            view = this,
            pagerModel = TmxTicketsPagerModel(context, eventInfo, eventInfo?.isChild ?: false),
            context = context,
            configManager = ConfigManager.getInstance(context),
            args = args
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.tickets_fragment_tickets_pager, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every lateinit widget is bound before any listener or presenter call, since reading one
        // earlier throws.
        pager = view.findViewById(R.id.tickets_tickets_pager)
        sendButton = view.findViewById(R.id.tickets_btn_send)
        sendProgress = view.findViewById(R.id.tickets_send_progress)
        sellButton = view.findViewById(R.id.tickets_btn_sell)
        experienceButton = view.findViewById(R.id.tickets_btn_experience)
        moreOptionsButton = view.findViewById(R.id.tickets_btn_more_options)
        experienceBar = view.findViewById(R.id.tickets_experience_bar)
        moreOptionsBar = view.findViewById(R.id.tickets_more_options_bar)
        healthCheckRow = view.findViewById(R.id.tickets_health_check_row)
        venueBanner = view.findViewById(R.id.tickets_venue_banner)
        cannotTransferResaleLabel = view.findViewById(R.id.tickets_cannot_transfer_resale_label)

        // These are the default taps; setupSeekgeekSellButton may later replace the sell button's.
        sendButton.setOnClickListener { presenter.handleTransfer() }
        sellButton.setOnClickListener { presenter.handleSell() }
        experienceButton.setOnClickListener { presenter.experienceBtnClick() }
        moreOptionsButton.setOnClickListener { presenter.onMoreOptionsTapped() }
        healthCheckRow.setOnClickListener { presenter.onHealthCheckMoreInfoTapped() }
        cannotTransferResaleLabel.setOnClickListener { presenter.onTransferResaleDisabledLabelClicked() }
        view.findViewById<Button>(R.id.tickets_btn_upgrade).setOnClickListener { presenter.doUpgradeTickets() }
        view.findViewById<Button>(R.id.tickets_btn_sit_with_friends).setOnClickListener { presenter.doSitWithFriendsTickets() }
        view.findViewById<Button>(R.id.tickets_btn_not_going).setOnClickListener { presenter.doNotGoingTickets() }
        // Page selections made in code by navigateTo and setCurrentPageItem reach onPageChanged
        // too, not only swipes.
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                presenter.onPageChanged(position)
            }
        })

        // The view's lifecycle scope cancels the presenter's coroutines when this view is
        // destroyed, even if the fragment itself lives on.
        presenter.start(viewLifecycleOwner.lifecycleScope)
        presenter.calculateTicketCardHeight()
        // Connectivity is read once, here; nothing in this class updates the buttons when it later
        // changes.
        presenter.updateActionButtonsState(TmxNetworkUtil.isDeviceConnected())
    }

    override fun onResume() {
        super.onResume()
        // The assign screen may have asked for the FAQ, a transfer or these tickets again; a
        // transfer asked for now starts on the pager that the reload shows, not on this one.
        initiateTransferOnReloadIfNeeded()
        observeAssignNavigation()
    }

    override fun displayHealthCheckRow(hasHealthCheck: Boolean, healthCheck: TmxEventListResponseBody.HealthCheck?) {
        healthCheckRow.visibility = if (hasHealthCheck) View.VISIBLE else View.GONE
        // A missing health check or title falls back to the more-info string.
        healthCheckRow.text = healthCheck?.title ?: getString(R.string.tickets_more_info)
    }

    override fun displayVenueBanner(isAssignFlowEnabled: Boolean) {
        venueBanner.visibility = if (isAssignFlowEnabled) View.VISIBLE else View.GONE
    }

    override fun populateEventList(eventTickets: List<TmxEventTicketsResponseBody.EventTicket>) {
        // Pages follow the sorted order, so any position given to or reported by the pager indexes
        // this sorted list, not eventTickets.
        val tickets = sort(eventTickets)
        val event = eventInfo
        // A new adapter on each call rebuilds every page. Each page fragment gets the event, its
        // own ticket and its position.
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tickets.size

            override fun createFragment(position: Int): Fragment =
                TmxSingleTicketView.newInstance(event, tickets[position], position)
        }
    }

    override fun navigateTo(position: Int) {
        // Scrolls with animation; setCurrentPageItem jumps without one.
        pager.setCurrentItem(position, true)
    }

    override fun setCurrentPageItem(position: Int) {
        pager.setCurrentItem(position, false)
    }

    override fun showCannotTransferResaleLabel(isF2FTicketOnTheList: Boolean, hasTransferableTickets: Boolean, hasSaleableTickets: Boolean) {
        // With isF2FTicketOnTheList true, hasTransferableTickets true and hasSaleableTickets
        // false, the label shows. With all three true, or a false first flag, it is hidden.
        cannotTransferResaleLabel.visibility =
            if (isF2FTicketOnTheList && (!hasTransferableTickets || !hasSaleableTickets)) View.VISIBLE else View.GONE
    }

    override fun hideSendButton() {
        sendButton.visibility = View.GONE
    }

    override fun hideSellButton() {
        sellButton.visibility = View.GONE
    }

    override fun setTransferButtonState(isEnabled: Boolean) {
        sendButton.isEnabled = isEnabled
    }

    override fun setTransferButtonProgress(isInProgress: Boolean) {
        sendProgress.visibility = if (isInProgress) View.VISIBLE else View.GONE
        // Ending progress enables the send button whatever setTransferButtonState set before. If
        // the button should stay disabled, call setTransferButtonState after this.
        sendButton.isEnabled = !isInProgress
    }

    /** A sell address set on the tickets replaces the SDK's resale: the button opens it. */
    override fun setupSeekgeekSellButton(sellButtonOverrideUrl: String?) {
        // A null or empty address leaves the button disabled until setSellButtonState changes it.
        sellButton.isEnabled = !sellButtonOverrideUrl.isNullOrEmpty()
        // Replaces the listener set in onViewCreated, so handleSell is no longer called from this
        // button.
        sellButton.setOnClickListener {
            sellButtonOverrideUrl?.let { displayTicketActionActivity(it) }
        }
    }

    override fun setSellButtonState(isEnabled: Boolean) {
        sellButton.isEnabled = isEnabled
    }

    override fun setExperienceButtonState(isEnabled: Boolean) {
        experienceButton.isEnabled = isEnabled
    }

    override fun setMoreOptionsButtonState(isEnabled: Boolean) {
        moreOptionsButton.isEnabled = isEnabled
    }

    override fun displayMoreOptionsButton(isDisplayed: Boolean) {
        moreOptionsButton.visibility = if (isDisplayed) View.VISIBLE else View.GONE
    }

    override fun displaySellActionButton(isDisplayed: Boolean) {
        sellButton.visibility = if (isDisplayed) View.VISIBLE else View.GONE
    }

    override fun showExperienceButtonBar() {
        experienceBar.visibility = View.VISIBLE
    }

    override fun hideExperienceButtonBar() {
        experienceBar.visibility = View.GONE
    }

    override fun showMoreOptionsButtonBar() {
        moreOptionsBar.visibility = View.VISIBLE
    }

    override fun hideMoreOptionsButtonBar() {
        moreOptionsBar.visibility = View.GONE
    }

    override fun displayTicketActionActivity(url: String?) {
        // Null or empty addresses are ignored; any other starts the intent that TmxWebUriHelper
        // builds for it.
        if (url.isNullOrEmpty()) return
        startActivity(TmxWebUriHelper.openWebUriWebView(requireContext(), url))
    }

    /** The actions of the ticket on screen, a button each, in the more-options bar. */
    override fun showTicketActions(ticketActions: List<TmxEventTicketsResponseBody.TicketAction>) {
        // Old action buttons are removed first, so repeated calls don't pile up.
        moreOptionsBar.removeAllViews()
        ticketActions.forEach { action ->
            moreOptionsBar.addView(Button(requireContext()).apply {
                // Falls back to the action's type when it has no label.
                text = action.buttonLabel ?: action.type
                setOnClickListener { presenter.onDynamicActionTapped(action) }
            })
        }
    }

    override fun hideTicketActions() {
        moreOptionsBar.removeAllViews()
        // Unlike showTicketActions, this also hides the bar.
        moreOptionsBar.visibility = View.GONE
    }

    override fun showHealthCheckDialog(healthCheck: TmxEventListResponseBody.HealthCheck?) {
        // More info opens the health check's address when it has one and otherwise just closes;
        // the close button only dismisses.
        AlertDialog.Builder(requireContext())
            .setTitle(healthCheck?.title)
            .setPositiveButton(R.string.tickets_more_info) { _, _ -> healthCheck?.url?.let { displayTicketActionActivity(it) } }
            .setNegativeButton(R.string.tickets_assign_close, null)
            .show()
    }

    override fun displayTransferResaleDisabledPopup(hasTransferableTickets: Boolean, hasSaleableTickets: Boolean) {
        // Shows one fixed message with a single close button.
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.tickets_pager_cannot_transfer_resale)
            .setPositiveButton(R.string.tickets_assign_close, null)
            .show()
    }

    /**
     * A second sign-in step is a service of the authentication SDK, which is not part of this
     * one: the transfer is reported as not verified.
     */
    override fun displayMfaForTransfer() {
        Toast.makeText(requireContext(), R.string.tickets_pager_mfa_required, Toast.LENGTH_LONG).show()
        presenter.onMfaForTransferError(MFAErrorType.FAILED)
    }

    override fun displaySeriesDialog() {
        // Continue calls onTransferForSeriesOkay and cancel calls onTransferDismissed. Closing the
        // dialog with back or a tap outside it calls neither.
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.tickets_pager_series_message)
            .setPositiveButton(R.string.tickets_assign_continue) { _, _ -> presenter.onTransferForSeriesOkay() }
            .setNegativeButton(R.string.tickets_assign_cancel) { _, _ -> presenter.onTransferDismissed() }
            .show()
    }

    /** The event's tickets are sent from its ticket-management page. */
    override fun sendTickets() {
        displayTicketActionActivity(presenter.manageTicketsUrl)
    }

    override fun startAssign(event: EventUI) {
        // Opens the assign sender for a new transfer of this event.
        startActivity(AssignSenderActivity.newAssign(requireContext(), event))
    }

    override fun editAssign(event: EventUI, eventTickets: List<TmxEventTicketsResponseBody.EventTicket>) {
        // Reopens the assign sender with the tickets turned into an assignment in progress for the
        // current user from AssignInjector's bridge.
        startActivity(
            AssignSenderActivity.editAssign(
                requireContext(),
                event,
                eventTickets.toAssignInProgress(AssignInjector.psdkBridge.currentUser)
            )
        )
    }

    /** Tickets are posted for resale from the event's ticket-management page. */
    override fun launchResaleWebView(eventId: String?, eventSource: EventSource?, eventTickets: List<TmxEventTicketsResponseBody.EventTicket>?) {
        displayTicketActionActivity(presenter.manageTicketsUrl)
    }

    override fun startNAMResale(eventId: String?, eventSource: EventSource?) {
        // Goes to the same ticket-management page as launchResaleWebView.
        displayTicketActionActivity(presenter.manageTicketsUrl)
    }

    override fun startSendTextSMS(smsData: MoreTicketActionsJSInterface.SmsData) {
        // The smsto address and the sms_body extra let a messaging app open with the number and
        // message already filled in.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + smsData.phoneNumber))
            .putExtra("sms_body", smsData.message)
        // When no app takes the intent, the exception is swallowed and nothing is shown.
        runCatching { startActivity(intent) }
    }

    /**
     * Works only when the hosting activity is an EventTicketsView; otherwise nothing happens.
     */
    override fun refreshTicketsView() {
        (activity as? EventTicketsView)?.refreshTickets()
    }

    /** 0 leaves the cards their natural height. */
    override fun setTicketCardHeight(heightDp: Float) {
        // Negative heights are ignored as well.
        if (heightDp <= 0f) return
        pager.layoutParams = pager.layoutParams.apply {
            // Converts dp to pixels by screen density and truncates: 180.5 dp becomes 361 px at
            // density 2.0 and 496 px at 2.75.
            height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, resources.displayMetrics).toInt()
        }
    }

    companion object {
        private const val ARG_SELECTED_EVENT = "selected_event"

        /**
         * The presenter reads the tickets from the files named under "event_tickets",
         * "transferrable_tickets" and "resellable_tickets".
         */
        fun newInstance(
            eventInfo: TmxEventListModel.EventInfo,
            eventTicketsFileName: String,
            transferableTicketsFileName: String,
            resellableTicketsFileName: String,
            isLoading: Boolean
        ) = TmxTicketsPagerView().apply {
            // Only the event key is read by this class; the other four are for the presenter,
            // which receives the whole bundle.
            arguments = Bundle().apply {
                putParcelable(ARG_SELECTED_EVENT, eventInfo)
                putString("event_tickets", eventTicketsFileName)
                putString("transferrable_tickets", transferableTicketsFileName)
                putString("resellable_tickets", resellableTicketsFileName)
                putBoolean("is_loading", isLoading)
            }
        }
    }
}
