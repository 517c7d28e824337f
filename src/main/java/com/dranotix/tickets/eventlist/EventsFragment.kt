/*
 * Builds the events screen: a branded tab bar over a pager with the upcoming and past event lists,
 * a pending-assigns banner, and the handling of ticket-transfer acceptance results. Its
 * collaborators are lazy properties that build the repository and interactor graph on first use,
 * so they need an attached context. onCreate registers the event-update receiver and onDestroy
 * removes it. onViewCreated wires the pager, loads events, and starts collecting the events state,
 * the pending-assigns state and the polling responses. The session-failure receiver is active only
 * between onStart and onStop, and onResume asks for fresh pending assigns each time.
 */
package com.dranotix.tickets.eventlist

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.material.MaterialTheme
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentEventsBinding
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.SessionExpiredAlert
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.newarchitecture.assign.app.AssignActivity
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation.PendingAssignEvents
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation.PendingAssignsViewModel
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.banner.PendingAssignsBanner
import com.dranotix.tickets.ticketssdk.SessionExpiredHandler
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.inapp.acceptticket.data.AcceptTicketRepositoryImpl
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.remote.AcceptTicketApiImpl
import com.dranotix.tickets.transfer.inapp.common.cache.InvitesCacheImpl
import com.dranotix.tickets.transfer.inapp.details.data.repository.EventDetailsRepositoryImpl
import com.dranotix.tickets.transfer.inapp.details.domain.interactors.GetEventDetails
import com.dranotix.tickets.transfer.inapp.details.remote.EventDetailsApi
import com.dranotix.tickets.transfer.inapp.invites.data.InvitesRepositoryImpl
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.AreInvitesBeingAccepted
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.GetInvites
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.RemoveInvite
import com.dranotix.tickets.transfer.inapp.invites.remote.api.InvitesApi
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingApiImpl
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingRepository
import com.dranotix.tickets.transfer.inapp.polling.accept.AcceptTransferPollingViewModel
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import com.dranotix.tickets.util.GameDayHelper
import com.dranotix.tickets.util.TMTicketsBrandingColor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class EventsFragment : Fragment() {

    companion object {
        /**
         * Tab titles are looked up by pager position, so position 0 is upcoming and position 1 is
         * past, and the pager adapter must not report more pages than this array has entries.
         */
        internal val EVENT_TAB_TITLES = intArrayOf(
            R.string.upcoming_event_title,
            R.string.past_event_title
        )
    }

    /**
     * Assigned in onCreateView, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TicketsFragmentEventsBinding

    /**
     * First created when viewModel is built, and it takes the prefetch flag from configManager at
     * that moment; requireContext throws if the fragment is detached at first access.
     */
    private val model by lazy {
        TmxEventListModel(
            context,
            TmxEventListRepoImpl(
                requireContext(),
                TmxNetworkRequestQueue.getInstance(
                    requireContext()
                )
            ),
            configManager.mPrefetchEnabled,
            TmxListDataStorage(
                context,
                TmxEventListResponseBody.TmEvent::class.java
            )
        )
    }

    private val requestQueue by lazy {
        TmxNetworkRequestQueue.getInstance(requireActivity())
    }

    /**
     * ViewModelProvider scopes this to the fragment, and the lazy caches it, so the same instance
     * is passed to AcceptTicket and observed in observePollingResponse; that is how accept calls
     * and their polling results meet.
     */
    private val acceptTransferPollingViewModel by lazy {
        ViewModelProvider(
            this,
            requestQueue.getViewModelFactory()
        ).get(AcceptTransferPollingViewModel::class.java)
    }

    /**
     * Builds the whole events dependency graph when it is first read, which happens in
     * onViewCreated or in an update broadcast, and returns the EventsViewModel held for this
     * fragment.
     */
    private val viewModel by lazy {
        // The invites repository and cache are shared between the interactors
        val invitesCache = InvitesCacheImpl()
        val invitesRepository = InvitesRepositoryImpl(
            InvitesApi(
                requireContext(),
                requestQueue
            ),
            invitesCache
        )
        val acceptTicketRepository = AcceptTicketRepositoryImpl(
            AcceptTicketApiImpl(
                requireContext(),
                requestQueue
            ),
            invitesCache
        )
        ViewModelProvider(
            this,
            EventsViewModel.Factory(
                EventsViewModel(
                    model,
                    TmxListDataStorage(
                        context,
                        TmxEventListResponseBody::class.java
                    ),
                    TicketsSDKSingleton.getEventListBusManager(),
                    TicketsSDKSingleton.getInvitesBusManager(),
                    EventsViewModel.InteractorParams(
                        GetInvites(invitesRepository),
                        RemoveInvite(invitesRepository),
                        AreInvitesBeingAccepted(invitesRepository),
                        GetEventDetails(
                            EventDetailsRepositoryImpl(EventDetailsApi(requireContext(), requestQueue))
                        ),
                        AcceptTicket(
                            acceptTicketRepository,
                            acceptTransferPollingViewModel
                        )
                    ),
                    SubscribeAcceptTicket(acceptTicketRepository)
                )
            )
        ).get(EventsViewModel::class.java)
    }

    /**
     * initPendingAssigns must run before pendingAssignViewModel is read, so these two lines stay
     * in this order.
     */
    private val pendingAssignsViewModel by lazy {
        AssignInjector.initPendingAssigns(requireActivity())
        AssignInjector.pendingAssignViewModel
    }

    private val brandingColor: Int by lazy {
        TMTicketsBrandingColor.getBrandingColor(activity)
    }

    private val configManager: ConfigManager by lazy {
        ConfigManager.getInstance(context)
    }

    /**
     * Maps two actions from the local broadcast bus to view-model calls, comparing actions
     * case-insensitively.
     */
    private val mUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            // An intent without an action is ignored.
            val action = intent.action ?: return

            if (action.equals("com.dranotix.presencesdk.eventupdate", true)) {
                viewModel.updateEvent(intent.getParcelableExtra("selected_event"))
            } else if (action.equals("com.dranotix.presencesdk.alleventsupdate", true)) {
                val data = intent.extras?.getString("event_tickets")
                // The payload only acts as a trigger: a missing or empty "event_tickets" string
                // causes no reload, and its content is never passed on.
                if (!data.isNullOrEmpty()) {
                    viewModel.updateAllEvents()
                }
            }
        }
    }

    /**
     * Shows the failure alert dialog when the host activity handles session expiry.
     */
    private fun showFailureAlertDialog(){
        // The local copy lets the null and type checks smart-cast. The dialog appears only when
        // the host activity implements SessionExpiredHandler; otherwise the broadcast has no
        // effect.
        val activity = activity

        if (activity != null) {
            if (activity is SessionExpiredHandler) {
                SessionExpiredAlert.showFailureAlertDialog(activity)
            }
        }
    }

    /**
     * Receives the failure dialog broadcast and shows the failure alert dialog.
     */
    private val failureDialogReceiver= object : BroadcastReceiver() {override fun onReceive(context: Context, intent: Intent) {
            showFailureAlertDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Listens for single-event updates and whole-list updates from the local broadcast bus
        // until onDestroy, also while a screen on top (the manage page) asks for a refresh.
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.dranotix.presencesdk.eventupdate")
        intentFilter.addAction("com.dranotix.presencesdk.alleventsupdate")
        // Registers on the application context's manager, which is the same instance onDestroy
        // unregisters from. If there is no activity here, nothing is registered.
        activity?.run {
            LocalBroadcastManager.getInstance(applicationContext).registerReceiver(
                mUpdateReceiver,
                intentFilter
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passes false for attaching because the fragment manager adds the returned root to the
        // container itself.
        binding = TicketsFragmentEventsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        // setupView has already launched the eventsState collection, so this load is started after
        // its observer.
        viewModel.loadEvents()

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels handling of an older state when a newer one arrives.
            // Collection is bound to the view lifecycle, so it stops when the view is destroyed.
            pendingAssignsViewModel.viewState.collectLatest {
                val banner = it.banner

                // A null banner hides the view with GONE, so it takes no layout space. A non-null
                // banner shows it and recomposes it with the new item count.
                if (banner != null) {
                    binding.ticketsPendingAssignsBanner.visibility = View.VISIBLE

                    binding.ticketsPendingAssignsBanner.setContent {
                        MaterialTheme {
                            PendingAssignsBanner(
                                banner.itemsCount,
                                {
                                    // Tapping the banner opens AssignActivity from the host
                                    // activity.
                                    startActivity(
                                        Intent(
                                            requireActivity(),
                                            AssignActivity::class.java
                                        )
                                    )
                                }
                            )
                        }
                    }
                } else
                    binding.ticketsPendingAssignsBanner.visibility = View.GONE
            }
        }

        // Polling results are observed with viewLifecycleOwner, so they are delivered only while
        // the view exists.
        observePollingResponse()
    }

    private fun setupView() {
        // childFragmentManager and the fragment's own lifecycle tie the page fragments to this
        // fragment rather than to the activity.
        binding.ticketsEventsPager.adapter = EventsPagerAdapter(
            childFragmentManager,
            lifecycle
        )
        binding.ticketsEventsTabLayout.setBackgroundColor(brandingColor)
        // attach() links the tabs to the pager; without it, tabs and pages would not follow each
        // other, and no titles would be set.
        TabLayoutMediator(
            binding.ticketsEventsTabLayout,
            binding.ticketsEventsPager
        ) { tab: TabLayout.Tab, position: Int ->
            tab.text = getString(EVENT_TAB_TITLES[position])
        }.attach()
        observeState(binding.ticketsEventsTabLayout)
    }

    private fun observeState(tabLayout: TabLayout) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventsState.collectLatest { eventsState ->
                onEventsStateChanged(tabLayout, eventsState)
            }
        }
    }

    private fun observePollingResponse() {
        acceptTransferPollingViewModel.response.observe(
            viewLifecycleOwner
        ) {
            // Steps through the accept flow. ACCEPTED starts polling with the key, rate, invite id
            // and source from the response. Later responses that arrive as COMPLETED or FAILED are
            // handed to the completion or failure handler in a new main-thread coroutine. Any
            // other status is ignored.
            when (it.acceptTransferStatus) {
                PollingTransferStatus.ACCEPTED -> acceptTransferPollingViewModel.startPolling(
                    it.pollingKey,
                    it.pollingRate,
                    it.inviteId,
                    it.source
                )
                PollingTransferStatus.COMPLETED -> CoroutineScope(Dispatchers.Main).launch { onAcceptCompleted(it) }
                PollingTransferStatus.FAILED -> CoroutineScope(Dispatchers.Main).launch { onAcceptFailed(it) }
                else -> Unit
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so failure dialogs are requested only while the fragment is started,
        // and broadcasts sent while it is stopped do not reach it.
        registerFailureDialogReceiver()
    }

    override fun onStop() {
        super.onStop()
        unregisterFailureDialogReceiver()
    }

    override fun onResume() {
        super.onResume()
        // Sends the screen-shown analytics event on every resume, including returns from other
        // screens.
        UserAnalyticsDelegate.getHandler().sendAnalyticsEvent(UserAnalyticsDelegate.AnalyticsData(UserAnalyticsActions.Action.ACTION_MYTICKETSCREENSHOWED.actionName))
        if (GameDayHelper.isGameDayFlowInForeground()) {
            // Resuming this screen while the game-day flow is marked as being in the foreground
            // records that flow as dismissed.
            GameDayHelper.gameDayFlowIsDismissed()
        }

        // Each resume refreshes the pending-assign count, and the result reaches the banner
        // through the viewState collected in onViewCreated.
        pendingAssignsViewModel.onEvent(PendingAssignEvents.GetPendingAssignsForBanner)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors the registration in onCreate. If the activity is already gone here, this
        // unregister call does not run.
        activity?.run {
            LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(
                mUpdateReceiver
            )
        }
    }

    /**
     * An extension on the request queue, so this refers to the queue. It builds a polling
     * repository for Accept responses and wraps it in the polling view-model factory.
     */
    private fun TmxNetworkRequestQueue.getViewModelFactory(): AcceptTransferPollingViewModel.Factory {
        val repo = TransferPollingRepository(TransferPollingApiImpl<TransferPollingResponse.Accept>(requireContext(), this))
        return AcceptTransferPollingViewModel.Factory(repo)
    }

    /**
     * Used to register the broadcast receiver
     */
    private fun registerFailureDialogReceiver() {
        // Listens for the "failureDialogBroadcast" action on the application context's manager,
        // which is the same instance unregisterFailureDialogReceiver uses. Without an activity, no
        // registration happens.
        val activity = activity
        if (activity != null) {
            val applicationContext = activity.applicationContext
            if (applicationContext != null) {
                val intentFilter = IntentFilter()
                intentFilter.addAction("failureDialogBroadcast")
                LocalBroadcastManager.getInstance(applicationContext).registerReceiver(
                    failureDialogReceiver,
                    intentFilter
                )
            }
        }
    }

    /**
     * Used to unregister the broadcast receiver
     */
    private fun unregisterFailureDialogReceiver() {
        // Uses the same application-context manager as the registration, so the receiver added in
        // onStart is the one removed.
        val activity = activity
        if (activity != null) {
            val applicationContext = activity.applicationContext
            if (applicationContext != null) {
                LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(
                    failureDialogReceiver
                )
            }
        }
    }
}
