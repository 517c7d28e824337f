/*
 * Shows the signed-in member's event list. Once the view exists, the member info is read from the
 * fragment arguments. That member is used to wire the assign module through a bridge, to show a
 * terms-of-use dialog when required, to put the events list fragment in the container and to add a
 * logout menu item. The result launcher runs the same load path again on success and closes the
 * activity on cancel. Without member info in the arguments, none of this setup happens. The bridge
 * getters read token, user and config storage each time they are accessed, not once at setup.
 */
package com.dranotix.tickets.eventlist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.assign.mapToTmxEventDate
import com.dranotix.tickets.entrance.TermsOfUseDialogFragment
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.retrofit.EnvironmentInterceptor
import com.dranotix.tickets.network.retrofit.RetrofitObject
import com.dranotix.tickets.network.retrofit.SessionInterceptor
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model.AssignDetailsResponse
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.DateUtil
import com.dranotix.tickets.util.DialogUtils
import com.dranotix.tickets.util.UnauthorizedException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class EventsContainerFragment : Fragment() {

    // Reloads the user after a successful result, closes the screen when cancelled
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        when (result.resultCode) {
            // loadUser reads the same arguments again, so setup runs again for the same member.
            Activity.RESULT_OK -> loadUser()
            // Any other result code is ignored.
            Activity.RESULT_CANCELED -> requireActivity().finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(
            R.layout.tickets_events_container_fragment_layout,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts here, not in onCreate, because setup uses viewLifecycleOwner and commits
        // child fragments into this view's container.
        loadUser()
    }

    private fun loadUser() {
        lifecycleScope.launch {
            try {
                // The Bundle is read on the IO dispatcher, and the result comes back to
                // lifecycleScope's main dispatcher before setup runs.
                val tmMemberInfo = withContext(Dispatchers.IO) {
                    arguments?.getParcelable<TMMemberInfo>(EXTRA_MEMBER_INFO)
                }
                // Null when the fragment came from the no-argument newInstance, and then nothing
                // is set up.
                if (tmMemberInfo != null) {
                    setup(tmMemberInfo)
                }
            } catch (ex: UnauthorizedException) {
                // Only UnauthorizedException thrown inside this coroutine is caught here; it shows
                // the session-expired dialog.
                handleUnauthorized()
            }
        }
    }

    private fun setup(member: TMMemberInfo) {
        // The bridge is registered with AssignInjector before the events fragment is added.
        resolveAssignDependencies(member)
        // Only members with an Archtics account go through the terms-of-use check.
        member.archticsMember?.let {
            displayTermsDialogIfNeeded(it)
        }
        setEventsFragment()
        setupMenu()
    }

    private fun resolveAssignDependencies(member: TMMemberInfo) {
        AssignInjector.init(object : PSDKBridge {

            override fun getStringResource(
                resId: Int,
                vararg formatArgs: Any?
            ): String {
                // With no format arguments the plain getString overload is used; otherwise the
                // arguments are spread into the formatting overload.
                return if (formatArgs.isNotEmpty()) {
                    getString(resId, *formatArgs)
                } else {
                    getString(resId)
                }
            }

            // Prefers the host member's details, falling back to the Archtics member's
            override val currentUser: CurrentUser get() {
                // Each field is taken on its own. A blank host first name falls back to the
                // Archtics first name, and then to "". The other three fields end as null when
                // neither member has a non-blank value.
                val hostMember = member.hostMember
                val archticsMember = member.archticsMember

                return CurrentUser(
                    hostMember?.firstName?.takeIf { it.isNotBlank() }
                        ?: archticsMember?.firstName?.takeIf { it.isNotBlank() }
                        ?: "",
                    hostMember?.lastName?.takeIf { it.isNotBlank() }
                        ?: archticsMember?.lastName?.takeIf { it.isNotBlank() },
                    hostMember?.phone?.takeIf { it.isNotBlank() }
                        ?: archticsMember?.phone?.takeIf { it.isNotBlank() },
                    hostMember?.email?.takeIf { it.isNotBlank() }
                        ?: archticsMember?.email?.takeIf { it.isNotBlank() }
                )
            }

            // A new client and Retrofit instance are built on every access, using tokens and
            // emails read at that moment. The result is also stored in RetrofitObject.retrofit.
            override val retrofit: Retrofit get() {
                val tokenManager = TokenManager.getInstance(requireActivity())
                val userInfoManager = UserInfoManager.getInstance(requireActivity())

                val hostAccessToken = tokenManager.getAccessToken(TMLoginApi.BackendName.HOST)
                val archticsAccessToken =
                    tokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS)
                val memberId = userInfoManager.memberId
                // Missing stored member info gives an empty email instead of null.
                val hostEmail =
                    userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)?.email
                        ?: ""
                val archticsEmail =
                    userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)?.email
                        ?: ""

                val sessionData = SessionInterceptor.Data(
                    hostAccessToken,
                    archticsAccessToken,
                    memberId,
                    hostEmail,
                    archticsEmail
                )

                // The environment interceptor runs before the session one. The lambda creates a
                // SessionInterceptor per request, all sharing this access's sessionData snapshot.
                // All four timeouts are 30 seconds.
                val okHttpClient = OkHttpClient.Builder()
                    .addInterceptor(EnvironmentInterceptor(requireContext()))
                    .addInterceptor { chain -> SessionInterceptor(sessionData).intercept(chain) }
                    .callTimeout(NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .connectTimeout(NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build()


                // The '/' is appended because Retrofit rejects base URLs that do not end with a
                // slash.
                val retrofit = Retrofit.Builder()
                    .baseUrl(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + '/')
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build()

                RetrofitObject.retrofit = retrofit
                return retrofit
            }

            override fun openTicketsScreenByEvent(eventId: String) {
                TicketsSDKSingleton.jumpToOrderOrEvent(
                    requireContext(),
                    eventId,
                    TicketsSDKSingleton.EventIdType.event
                )
            }

            override fun getEventDetailsDescription(date: Any?): String {
                // Any value that is not an AssignDetailsResponse, null included, gives "-".
                return (date as? AssignDetailsResponse)?.let { data ->
                    getString(
                        R.string.tickets_event_date_venue,
                        DateUtil.getFormattedDate(data.eventDate.mapToTmxEventDate()),
                        data.venue.name
                    )
                } ?: "-"
            }

            override val assignFlowEnabled: Boolean get() {
                // Read from ConfigManager on every access, so config changes are seen without
                // re-initialising the bridge.
                return ConfigManager.getInstance(requireActivity()).isAssignFlowEnabled
            }
        })
    }

    private fun setupMenu() {
        // Without a logout callback no menu provider is added at all.
        val logoutCallback = TicketsSDKSingleton.logoutMenuItemCallback ?: return

        // Bound to viewLifecycleOwner at RESUMED, so the item appears only while the view is
        // resumed and the provider is removed when the view is destroyed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Inflates only if no action_logout item is already in the menu, so repeated
                // providers do not duplicate it.
                if (menu.findItem(R.id.action_logout) == null) {
                    menuInflater.inflate(R.menu.events_menu, menu)
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == R.id.action_logout) {
                    // logout finishes before the callback is invoked, and the menu call does not
                    // return until both are done.
                    runBlocking {
                        TicketsSDKSingleton.logout(requireContext())
                        logoutCallback.invoke()
                    }
                }
                // Returning false does not mark the item as handled.
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun displayTermsDialogIfNeeded(member: TMMemberInfo.ArchticsMember) {
        val userInfoManager = UserInfoManager.getInstance(requireContext())

        // The dialog is considered only when no request is pending and the Archtics member must
        // accept the terms.
        if (!userInfoManager.isTermOfUseRequested && member.isTouAcceptanceRequired) {

            // The request is marked before showing, so a second setup pass does not add another
            // dialog while this one is pending.
            userInfoManager.requestTermsOfUse()

            // If the terms were just accepted, no dialog is shown and both the request and the
            // accepted flag are cleared.
            if (!TermsOfUseDialogFragment.justAccepted) {
                val termsDialogFragment = TermsOfUseDialogFragment.newInstance().apply {
                    setListener(object : TermsOfUseDialogFragment.TermsOfUseListener {
                        override fun onTermsAccepted() {
                            userInfoManager.cancelTermsOfUseRequest()
                        }

                        override fun onTermsRejected() {
                            userInfoManager.cancelTermsOfUseRequest()
                            // Rejection logs out and closes the hosting activity.
                            TicketsSDKSingleton.logout(this@EventsContainerFragment.requireContext())
                            this@EventsContainerFragment.activity?.finish()
                        }
                    })
                }

                // commitAllowingStateLoss commits even after state has been saved, at the cost of
                // the dialog possibly not being restored.
                childFragmentManager.beginTransaction()
                    .add(termsDialogFragment, FRAG_DIALOG_TERMS)
                    .commitAllowingStateLoss()
            } else {
                userInfoManager.cancelTermsOfUseRequest()
                TermsOfUseDialogFragment.clearJustAcceptedFlag()
            }
        }
    }

    private fun setEventsFragment() {
        val eventsFragment = EventsFragment()
        // replace swaps in a fresh EventsFragment on each setup pass instead of stacking them.
        childFragmentManager.beginTransaction()
            .replace(R.id.tickets_events_container, eventsFragment, "EventsFragment")
            .commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sends a null analytics event through the shared handler when the fragment is destroyed.
        UserAnalyticsDelegate.handler.sendAnalyticsEvent(null)
    }

    private fun handleUnauthorized() {
        // No dialog is shown if the fragment is detached; closing the dialog finishes the
        // activity.
        activity?.let {
            DialogUtils.getSessionExpiredDialog(
                it
            ) { _ -> it.finish() }.show()
        }
    }

    companion object {
        const val EXTRA_MEMBER_INFO = "MEMBER_INFO"
        private const val NETWORK_TIMEOUT_SECONDS = 30L
        const val FRAG_DIALOG_TERMS = "TermsOfUseDialogFragment"

        /**
         * Only this overload sets arguments; the no-argument one leaves them null, so loadUser
         * sets nothing up.
         */
        fun newInstance(tmMemberInfo: TMMemberInfo): EventsContainerFragment {
            return EventsContainerFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_MEMBER_INFO, tmMemberInfo)
                }
            }
        }

        fun newInstance(): EventsContainerFragment {
            return EventsContainerFragment()
        }
    }
}
