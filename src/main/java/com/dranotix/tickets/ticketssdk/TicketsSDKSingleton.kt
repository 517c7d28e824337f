/*
 * A process-wide object that holds the client set by the host and hands out the SDK's screens. A
 * client must be set first through setTicketsSdkClient; without one, the authentication client,
 * the login intent and the events fragment are all null. Opening the events fragment first copies
 * the authentication client's tokens and member details into TokenManager and UserInfoManager, so
 * the SDK's own stores hold the current session. jumpToOrderOrEvent works only from the event list
 * last saved to local storage, not from the network.
 */
package com.dranotix.tickets.ticketssdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.event_tickets.EventTicketsView
import com.dranotix.tickets.event_tickets.JumpToOrderOrEventResult
import com.dranotix.tickets.event_tickets.JumpToOrderOrEventResultType
import com.dranotix.tickets.eventlist.ContextMenuListener
import com.dranotix.tickets.eventlist.EventListBusManager
import com.dranotix.tickets.eventlist.EventsContainerFragment
import com.dranotix.tickets.eventlist.InvitesBusManager
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.DetailsMapper
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.LogoutInteractorWithTmLoginApi
import java.lang.ref.WeakReference
import kotlinx.coroutines.runBlocking

/**
 * Entry point of the tickets SDK for the host app: the client it was set up with, the login
 * screen, the events screen and logout.
 */
object TicketsSDKSingleton {

    /**
     * build looks entries up by name, so these names are also the accepted values of the
     * tickets.environment property, case included.
     */
    enum class SDKEnvironment { Production, Preprod, Staging, QA, TEST }

    enum class HostEnvironment { US, UK }

    enum class WebEnvironment { Production, Preprod }

    @Suppress("EnumEntryName")
    enum class EventIdType { event, order }

    /**
     * setTicketsSdkClient replaces this as a whole; setting null clears it, and every getter that
     * goes through it then returns null.
     */
    private var ticketsSdkClient: TicketsSDKClient? = null

    /** Set by the host app to be told about the events it shows; null when it isn't interested. */
    @JvmStatic
    var moduleDelegate: TicketsModuleDelegate? = null

    /** Run after logout from the events screen's menu; without it the menu has no logout. */
    @JvmStatic
    var logoutMenuItemCallback: (() -> Unit)? = null

    var canShowHelp: Boolean = false

    /**
     * Held weakly, so the singleton does not keep the listener alive; it may read as null once the
     * listener is collected.
     */
    var contextMenuListener: WeakReference<ContextMenuListener>? = null

    /**
     * There is one bus of each kind for the whole process, so every screen that asks gets the same
     * instance.
     */
    private val eventListBusManager = EventListBusManager()
    private val invitesBusManager = InvitesBusManager()

    @JvmStatic
    fun setTicketsSdkClient(client: TicketsSDKClient?) {
        ticketsSdkClient = client
    }

    @JvmStatic
    fun getTMAuthentication(): TMAuthentication? = ticketsSdkClient?.authenticationSDKClient

    @JvmStatic
    fun getEventListBusManager(): EventListBusManager = eventListBusManager

    @JvmStatic
    fun getInvitesBusManager(): InvitesBusManager = invitesBusManager

    /** The sign-in screen of the authentication client; null before a client is set. */
    @JvmStatic
    fun getLoginIntent(activity: Activity): Intent? = getTMAuthentication()?.getLoginIntent(activity)

    /**
     * The events screen of the signed-in member, after the session is handed to the SDK's token
     * and member stores. Null when no client is set or nobody is signed in.
     */
    @JvmStatic
    fun getEventsFragment(context: Context): Fragment? {
        // Returns null when no client is set, before any blocking work starts.
        val authentication = getTMAuthentication() ?: return null
        // runBlocking blocks the calling thread until the tokens are stored and the member details
        // are fetched. The details are fetched again here after storeSession, and null details
        // give no fragment.
        val member = runBlocking {
            storeSession(context, authentication)
            authentication.fetchUserDetails()
        } ?: return null
        return EventsContainerFragment.newInstance(member)
    }

    /**
     * Stores each backend's token first, then each backend's member info mapped by DetailsMapper;
     * a member part that is missing is stored as null for that backend.
     */
    private suspend fun storeSession(context: Context, authentication: TMAuthentication) {
        val tokenManager = TokenManager.getInstance(context)
        tokenManager.setAccessToken(TMLoginApi.BackendName.HOST, authentication.getToken(AuthSource.HOST))
        tokenManager.setAccessToken(TMLoginApi.BackendName.ARCHTICS, authentication.getToken(AuthSource.ARCHTICS))
        tokenManager.setAccessToken(TMLoginApi.BackendName.MICROFLEX, authentication.getToken(AuthSource.MFX))
        // Without member details the tokens stay stored, but no member info is written.
        val member = authentication.fetchUserDetails() ?: return
        val userInfoManager = UserInfoManager.getInstance(context)
        val mapper = DetailsMapper()
        userInfoManager.storeMemberInfo(TMLoginApi.BackendName.HOST, member.hostMember?.let(mapper::toHostMemberInfo))
        userInfoManager.storeMemberInfo(TMLoginApi.BackendName.ARCHTICS, member.archticsMember?.let(mapper::toArchticsMemberInfo))
        userInfoManager.storeMemberInfo(TMLoginApi.BackendName.MICROFLEX, member.mfxMember?.let(mapper::toMfxMemberInfo))
    }

    /**
     * Signs out of the SDK and of the authentication client, then runs [onLogout].
     */
    @JvmStatic
    @JvmOverloads
    fun logout(context: Context, onLogout: (() -> Unit)? = null) {
        // The SDK's own session ends before the authentication client's, which blocks until done.
        // onLogout runs after both, even when no client is set.
        LogoutInteractorWithTmLoginApi(context).logout()
        runBlocking { getTMAuthentication()?.logout() }
        onLogout?.invoke()
    }

    /**
     * Opens the tickets of the stored event with [id] (an event id, or an order id of one of its
     * host orders).
     */
    @JvmStatic
    fun jumpToOrderOrEvent(context: Context, id: String, type: EventIdType): JumpToOrderOrEventResult {
        // Reads the events last written to the local events file. A null result becomes an empty
        // list, so the lookup then ends in NOT_FOUND.
        val events = TmxListDataStorage(context, TmxEventListResponseBody.TmEvent::class.java)
            .getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME)
            .orEmpty()
        val event = events.firstOrNull { event ->
            when (type) {
                EventIdType.event -> event.eventId == id
                // An order id matches either the current id or the legacy id of any host order.
                // The first event in stored order wins; for example, if two events both hold order
                // 42, the earlier one opens.
                EventIdType.order -> event.hostOrders.orEmpty().any { it.mOrderId == id || it.mLegacyOrderId == id }
            }
        } ?: return JumpToOrderOrEventResult(JumpToOrderOrEventResultType.NOT_FOUND, id)
        // The event is passed as a parcelable under the key selected_event.
        val intent = Intent(context, EventTicketsView::class.java)
            .putExtras(Bundle().apply { putParcelable("selected_event", TmxEventListModel.toEventInfo(event)) })
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the application context.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        // The result carries the matched event's id even when an order id was looked up, and an
        // empty string if the event has none.
        return JumpToOrderOrEventResult(JumpToOrderOrEventResultType.EVENT_OPENED, event.eventId.orEmpty())
    }
}
