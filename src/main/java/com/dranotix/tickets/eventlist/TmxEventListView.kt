/*
 * Shows a swipe-to-refresh list of either upcoming or past events, together with ticket invites,
 * in one adapter; which events it shows is fixed per instance by the screen type argument. Event
 * data arrives two ways: through the contract's display methods, and through the view model's
 * state flow, which observeViewModel routes to per-screen handlers that drop states meant for the
 * other screen. Failures either replace this fragment with a full-screen error view in the
 * parent's container or show a banner dismissed after a fixed delay. Invite actions and
 * pull-to-refresh become InvitesEvents sent to the view model, and event taps open
 * EventTicketsView. Instances need the screen type in their arguments, so they should come from
 * newInstance; the view model reads that screen type when it is first built.
 */
package com.dranotix.tickets.eventlist

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.common.TmxNotificationInfoView
import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.customui.TmxSnackbar
import com.dranotix.tickets.databinding.TicketsFragmentEventsListBinding
import com.dranotix.tickets.event_tickets.EventData
import com.dranotix.tickets.event_tickets.EventListState
import com.dranotix.tickets.event_tickets.EventRefreshParams
import com.dranotix.tickets.event_tickets.EventTicketsView
import com.dranotix.tickets.event_tickets.EventsData
import com.dranotix.tickets.event_tickets.EventsScreenType
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.ticketssdk.SessionExpiredHandler
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.inapp.invites.di.InvitesDIFactory
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteViewCallback
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DateUtil
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * Acts as the contract's View, while also talking to a view model directly; both paths end in the
 * same adapter.
 */
class TmxEventListView : Fragment(),
    TmxEventListContract.View {

    /**
     * Callback for taps on an event in the list
     */
    interface OnListFragmentInteractionListener {
        /**
         * Receives the tapped event row; the instance below is passed to the adapter so it can
         * report taps.
         */
        fun onListFragmentInteraction(item: TmxEventListModel.EventInfo)
    }

    /**
     * Holds the code and message from the last non-empty failure given to reportError, and
     * getTmxNotificationInfoFragment copies them into the error view's arguments; until such a
     * failure they stay -1 and null.
     */
    private var statusCode = -1
    private var error: String? = null
    private lateinit var binding: TicketsFragmentEventsListBinding
    /**
     * Both getters read binding on every access, so they work only after onCreateView has assigned
     * it; earlier access throws because binding is lateinit.
     */
    private val eventListLayout: SwipeRefreshLayout get() = binding.ticketsSwEventList
    private val eventListRecyclerView: RecyclerView get() = binding.ticketsRvEventList

    /**
     * Sends every event tap to launchEventTicketsScreen.
     */
    private val listener = object : OnListFragmentInteractionListener {
        override fun onListFragmentInteraction(item: TmxEventListModel.EventInfo) {
            launchEventTicketsScreen(item)
        }
    }

    /**
     * Lazy, so it is first built in onCreateView, when requireContext (needed by configManager)
     * works. It starts with an empty list, and its invite callbacks turn row actions into
     * InvitesEvents for the view model.
     */
    val adapter by lazy {
        TmxEventListAdapter(
            listOf(),
            listener,
            object : InviteViewCallback {
                // Passes the sender's details, the note and every identifier of the invite, so the
                // details event carries all it needs without another lookup here.
                override val onDetails: (InviteItem) -> Unit = { item ->
                    viewModel.dispatchInviteEvent(
                        InvitesEvents.ViewInviteDetails(
                            item.senderName,
                            item.senderLastName,
                            item.senderEmail,
                            item.note,
                            item.eventId,
                            item.inviteId,
                            item.orderId,
                            item.source
                        )
                    )
                }
                // Accepting needs only the invite, event and order ids and the source.
                override val onAccept: (InviteItem) -> Unit = { item ->
                    viewModel.dispatchInviteEvent(
                        InvitesEvents.AcceptInvite(item.inviteId, item.eventId, item.orderId, item.source)
                    )
                }
            },
            configManager.isAssignFlowEnabled()
        )
    }
    /**
     * Lazy because building it needs a context, which exists only once the fragment is attached.
     */
    private val accountSwitchPresenter: AccountSwitchPresenter by lazy { AccountSwitchPresenter(requireContext()) }
    /**
     * requireArguments throws when no arguments were set, and the cast fails when the key holds no
     * EventsScreenType; newInstance avoids both.
     */
    internal val screenType: EventsScreenType by lazy {
        requireArguments().getSerializable(SCREEN_TYPE_KEY) as EventsScreenType
    }
    private val configManager: ConfigManager by lazy { ConfigManager.getInstance(requireContext()) }

    /**
     * A getter rather than a stored value, so each access builds a new factory around this
     * fragment and the view model.
     */
    private val invitesDIFactory: InvitesDIFactory
        get() = InvitesDIFactory(this, viewModel)

    /**
     * Looks up the invite by its id, not by a list index; the adapter does the search.
     */
    fun getInviteAtPosition(inviteId: String): InviteItem? {
        return adapter.getInviteAtPosition(inviteId)
    }

    override fun displayData(eventInfos: List<TmxEventListModel.EventInfo>) {
        adapter.swapList(eventInfos)
    }

    /**
     * Chooses the bucket that matches this screen: on a PAST screen, a null pastEvents or an empty
     * event list leads to the empty state, and anything else replaces the list. The null-and-empty
     * check above is what makes the non-null assertion hold.
     */
    override fun displayData(eventsData: EventsData) {
        val eventData: EventData? = when (screenType) {
            EventsScreenType.UPCOMING -> eventsData.upcomingEvents
            EventsScreenType.PAST -> eventsData.pastEvents
        }
        if (eventData?.let { display: EventData ->
                !display.events.isNullOrEmpty()
            } == true) {
            adapter.swapList(eventData.events!!)
        } else {
            displayEmptyScreen()
        }
    }

    /**
     * Drives the refresh spinner of the swipe layout.
     */
    override fun displayProgress(displayProgress: Boolean) {
        eventListLayout.isRefreshing = displayProgress
    }

    /**
     * With no data, it acts only while attached, and only when the device is offline, by showing
     * the offline error view; an empty result while online changes nothing here. Otherwise it
     * stores the code and message first, so the generic error view built next receives them.
     */
    override fun reportError(isEmpty: Boolean, statusCode: Int, error: String?) {
        if (isEmpty) {
            if (!isAdded) {
                return
            }
            // The Consumer is built and at once given the current connectivity, so the check runs
            // right away.
            Consumer<Boolean> { isConnected ->
                if (!isConnected) {
                    // Display as full screen offline error
                    setErrorStateFragment(TmxNotificationInfoView.NotificationInfoState.OFFLINE_ERROR)
                }
            }.accept(TmxNetworkUtil.isDeviceConnected())
        } else {
            this.statusCode = statusCode
            this.error = error
            setErrorStateFragment(TmxNotificationInfoView.NotificationInfoState.GENERIC_ERROR)
        }
    }

    /**
     * Sends the event as a parcelable under "selected_event"; any exception from building or
     * starting the intent is caught, and the list stays on screen.
     */
    private fun launchEventTicketsScreen(eventInfo: TmxEventListModel.EventInfo) {
        try {
            val intent = Intent(requireContext(), EventTicketsView::class.java)
            val bundle = Bundle()
            bundle.putParcelable("selected_event", eventInfo)
            intent.putExtras(bundle)
            startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * Binding must be inflated first because the layout getters read it; the adapter is attached
     * before the invite listener and state observation start, so the first results land in a ready
     * list.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TicketsFragmentEventsListBinding.inflate(inflater, container, false)
        val view = binding.root
        eventListLayout.setColorSchemeResources(R.color.tickets_tm_brand_blue)
        eventListLayout.setOnRefreshListener(mEventListRefreshListener)
        eventListRecyclerView.layoutManager = LinearLayoutManager(eventListRecyclerView.context)
        eventListRecyclerView.itemAnimator = null
        eventListRecyclerView.adapter = adapter
        // The account switch panel is hidden for the TM app, for the UK host and for the es-MX
        // locale; in every other case it is shown.
        if (CommonUtils.checkIfTmApp(requireContext())
            || configManager.getHostEnvironment() == TicketsSDKSingleton.HostEnvironment.UK
            || configManager.getLocale().equals("es-MX", ignoreCase = true)
        ) {
            accountSwitchPresenter.hideView(view)
        } else {
            accountSwitchPresenter.takeView(view)
            // A touch on the list collapses the panel; returning false leaves the event
            // unconsumed, so the list still scrolls.
            eventListRecyclerView.setOnTouchListener { v: View?, event: MotionEvent? ->
                accountSwitchPresenter.collapse()
                false
            }
        }
        invitesDIFactory.getScreenController().listenEvents()
        observeViewModel()
        return view
    }

    /**
     * Replaces the shared container in the parent fragment's own manager, so this list is itself
     * swapped out for the error view tagged "ErrorView". The isAdded guard matters because
     * requireParentFragment throws when detached, and commitAllowingStateLoss lets the swap run
     * even after state has been saved.
     */
    private fun replaceErrorFragment(fragment: TmxNotificationInfoView) {
        if (isAdded) {
            requireParentFragment().parentFragmentManager.beginTransaction()
                .replace(R.id.tickets_events_container, fragment, "ErrorView")
                .commitAllowingStateLoss()
        }
    }

    override fun displayEmptyScreen() {
        adapter.setNoEventsState()
    }

    /**
     * The retry callback answers REPLACE_WITH_EVENTS_FRAGMENT, which tells the error view what to
     * do once the user retries.
     */
    private fun setErrorStateFragment(errorCondition: TmxNotificationInfoView.NotificationInfoState) {
        val errorStateFragment = getTmxNotificationInfoFragment(errorCondition)
        errorStateFragment.retryCallback = { TmxNotificationInfoView.AfterAction.REPLACE_WITH_EVENTS_FRAGMENT }
        replaceErrorFragment(errorStateFragment)
    }

    /**
     * makeErrorBanner may return null, so showing goes through a safe call and hiding then does
     * nothing. Any exception, such as requireView before the view exists, is caught and no banner
     * appears.
     */
    override fun displayErrorBanner(
        errorType: ErrorBannerHelper.ErrorType,
        statusCode: Int,
        repeated: Boolean,
        callback: () -> Unit
    ) {
        try {
            val banner = ErrorBannerHelper.makeErrorBanner(
                requireView() as ViewGroup, errorType, statusCode,
                ErrorBannerHelper.getLastUpdate(context, "events_last_updated"), repeated, callback, 0
            )
            banner?.show(requireView() as ViewGroup)
            hideErrorBannerAfterSomeTime(banner)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Same flow for the two-line banner, except that TmxSnackbar.make returns a non-null banner.
     */
    override fun displayErrorBanner(
        line1: String, line2: String, codeError: Double,
        buttonType: TmxSnackbar.ButtonType, vShift: Int
    ) {
        try {
            val banner = TmxSnackbar.make(requireView() as ViewGroup, line1, line2, codeError, buttonType, vShift)
            banner.show(requireView() as ViewGroup)
            hideErrorBannerAfterSomeTime(banner)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Posts to the main looper, so the dismissal runs on the UI thread after
     * ERROR_BANNER_DELAY_TIME_MILLIS (3000 ms).
     */
    private fun hideErrorBannerAfterSomeTime(errorBanner: TmxSnackbar?) {
        Handler(Looper.getMainLooper()).postDelayed({
            errorBanner?.let { it.dismiss() }
        }, ERROR_BANNER_DELAY_TIME_MILLIS)
    }

    /**
     * Forwards whether the event list is empty, so invite loading knows that state.
     */
    override fun loadInvites(isEventsEmpty: Boolean) {
        viewModel.dispatchInviteEvent(InvitesEvents.LoadInvites(false, isEventsEmpty))
    }

    fun swapInvitesList(data: List<InviteItem>) {
        adapter.swapInviteList(data)
    }

    /**
     * Builds the error view's arguments: a fixed error type, the chosen state, and the stored
     * status and message. An OFFLINE_ERROR view gets whatever was stored last, which is -1 and
     * null if no generic error has occurred.
     */
    private fun getTmxNotificationInfoFragment(errorCondition: TmxNotificationInfoView.NotificationInfoState): TmxNotificationInfoView {
        val args = Bundle()
        args.putString("error_type_key", "event_list_error")
        args.putSerializable("notification_info_state_key", errorCondition)
        args.putInt(STATUS_CODE_NOTIFICATION_VIEW, statusCode)
        args.putString(ERROR_NOTIFICATION_VIEW, error)
        return TmxNotificationInfoView.newInstance(args)
    }

    /**
     * Both branches build the same parameters and differ only in the view model method:
     * forceEventsRefresh or refreshEventsList. The parameters carry connectivity, the result of
     * refreshMemberInfoIfDirty, the last update time, a formatter for elapsed time, a formatter
     * for the quota text with minutes left, and the second quota line. The formatters run whenever
     * the view model calls them, and the one calling requireContext throws if the fragment is
     * detached by then.
     */
    fun refreshEventList(forceRefresh: Boolean) {
        if (forceRefresh) viewModel.forceEventsRefresh(
            EventRefreshParams(
                TmxNetworkUtil.isDeviceConnected(),
                UserInfoManager
                    .getInstance(requireContext())
                    .refreshMemberInfoIfDirty(),
                ErrorBannerHelper.getLastUpdate(context, "events_last_updated"),
                { lastUpdate: Long ->
                    DateUtil.makeIntervalTimeText(
                        context,
                        lastUpdate
                    )
                },
                { minutesLeft: String ->
                    requireContext().getString(
                        R.string.tickets_refresh_quota_line_1,
                        minutesLeft
                    )
                },
                requireContext().getString(R.string.tickets_refresh_quota_line_2)
            )
        ) else viewModel.refreshEventsList(
            EventRefreshParams(
                TmxNetworkUtil.isDeviceConnected(),
                UserInfoManager
                    .getInstance(requireContext())
                    .refreshMemberInfoIfDirty(),
                ErrorBannerHelper.getLastUpdate(context, "events_last_updated"),
                { lastUpdate: Long ->
                    DateUtil.makeIntervalTimeText(
                        context,
                        lastUpdate
                    )
                },
                { minutesLeft: String ->
                    requireContext().getString(
                        R.string.tickets_refresh_quota_line_1,
                        minutesLeft
                    )
                },
                requireContext().getString(R.string.tickets_refresh_quota_line_2)
            )
        )
    }

    /**
     * The dialog cannot be cancelled, and its button has no action of its own; logout and
     * onSessionExpired run on dismiss, and only when the host activity implements
     * SessionExpiredHandler, or else the dialog just closes.
     */
    override fun showExpiredSession() {
        AlertDialog.Builder(requireActivity(), R.style.TMTicketsBrandingColorDialogStyle)
            .setTitle(getString(R.string.tickets_session_expired))
            .setMessage(getString(R.string.tickets_please_signed_in_again))
            .setCancelable(false)
            .setPositiveButton(
                getString(R.string.tickets_session_expired_ok_button)
            ) { dialog: DialogInterface?, which: Int -> }
            .setOnDismissListener { dialog: DialogInterface? ->
                if (requireActivity() is SessionExpiredHandler) {
                    TicketsSDKSingleton.logout(requireContext())
                    (requireActivity() as SessionExpiredHandler).onSessionExpired()
                }
            }
            .create().show()
    }

    /**
     * Empties both the invite list and the event list in the adapter.
     */
    override fun reset() {
        adapter.swapInviteList(arrayListOf())
        adapter.swapList(arrayListOf())
    }

    /*
    MVI
    implementation
     */
    private fun observeViewModel() {
        // collectLatest cancels the handling of a state when a newer one arrives. lifecycleScope
        // belongs to the fragment, not to its view, and state types not listed are ignored.
        lifecycleScope.launch {
            viewModel.state.collectLatest { state ->
                when (state) {
                    is EventListState.UpcomingEvents -> displayUpcomingEvents(state)
                    is EventListState.PastEvents -> displayPastEvents(state)
                    is EventListState.ProcessTMXAlertMessages -> processAlertMessages(state)
                    is EventListState.DisplayErrorBanner -> displayErrorBanner(state)
                    is EventListState.DisplayLongErrorBanner -> displayErrorBanner(state)
                    else -> Unit
                }
            }
        }
    }

    /**
     * Both screen instances can receive both kinds of state, and this guard keeps an UPCOMING
     * screen from showing past events.
     */
    internal fun displayUpcomingEvents(state: EventListState.UpcomingEvents) {
        if (screenType == EventsScreenType.UPCOMING) {
            displayData(state.events)
        }
    }

    /**
     * The matching guard for PAST screens.
     */
    internal fun displayPastEvents(state: EventListState.PastEvents) {
        if (screenType == EventsScreenType.PAST) {
            displayData(state.events)
        }
    }

    internal fun processAlertMessages(state: EventListState.ProcessTMXAlertMessages) {
        CommonUtils.processTmxAlertMessages(requireContext(), state.messages, "")
    }

    internal fun getLastUpdate() {
        ErrorBannerHelper.getLastUpdate(context, "events_last_updated")
    }
    /**
     * Unpacks the state into the two-line banner overload.
     */
    private fun displayErrorBanner(state: EventListState.DisplayLongErrorBanner) {
        displayErrorBanner(
            state.line1,
            state.line2,
            state.codeError,
            state.buttonType,
            state.vShift
        )
    }

    /**
     * Unpacks the state into the error-type banner overload, keeping its callback.
     */
    private fun displayErrorBanner(state: EventListState.DisplayErrorBanner) {
        displayErrorBanner(
            state.errorType,
            state.statusCode,
            state.repeated,
            state.callback
        )
    }
    /**
     * Pull-to-refresh sends LoadEvents through the invite event channel instead of calling
     * refreshEventList.
     */
    private val mEventListRefreshListener =
        SwipeRefreshLayout.OnRefreshListener { viewModel.dispatchInviteEvent(InvitesEvents.LoadEvents) }

    /**
     * The factory is handed a view model already built with this screen type. viewModels calls it
     * only when no instance is stored for this fragment, and screenType is read from the arguments
     * at that moment.
     */
    internal val viewModel by viewModels<TmxEventListViewModel> {
        TmxEventListViewModel.Factory(
            TmxEventListViewModel(
                TicketsSDKSingleton.getEventListBusManager(),
                TicketsSDKSingleton.getInvitesBusManager(),
                screenType
            )
        )
    }

    companion object {
        private const val SCREEN_TYPE_KEY = "screen_type"
        const val UPDATE_ALLEVENTS_BROADCAST = "com.dranotix.presencesdk.alleventsupdate"
        const val UPDATE_EVENT_BROADCAST = "com.dranotix.presencesdk.eventupdate"
        /**
         * This key and the one below store the message and status code in the error view's
         * arguments.
         */
        const val ERROR_NOTIFICATION_VIEW = "description"
        const val STATUS_CODE_NOTIFICATION_VIEW = "statusCode"
        /**
         * How long a banner stays up before hideErrorBannerAfterSomeTime dismisses it.
         */
        private const val ERROR_BANNER_DELAY_TIME_MILLIS: Long = 3000

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         *
         * Required Bundle Key Parameters:
         * SCREEN_TYPE_KEY - This should be one of EventsScreenType.UPCOMING (upcoming events) and EventsScreenType.PAST (past events)
         *
         * @param screenType Screen type
         * @return A new instance of fragment TmxEventListView.
         */
        fun newInstance(screenType: EventsScreenType): TmxEventListView {
            // Stores the screen type under SCREEN_TYPE_KEY, the key that screenType reads back
            // with requireArguments.
            val fragment = TmxEventListView()
            val args = Bundle()
            args.putSerializable(SCREEN_TYPE_KEY, screenType)
            fragment.arguments = args
            return fragment
        }
    }
}
