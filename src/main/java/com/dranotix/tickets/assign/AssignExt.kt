/*
 * Connects the legacy ticket screens to the assign flow. Ticket response items are mapped to
 * TicketUI models, and toAssignInProgress sorts an event's tickets into three groups: the current
 * user's main ticket, other tickets the user holds, and tickets assigned to other people along
 * with their dependant tickets. The pager view extensions act on a one-shot navigation type and a
 * pending-transfer flag, both held by AssignInjector. refreshTicketsAndStartTransfer sets the flag
 * before a refresh, and initiateTransferOnReloadIfNeeded starts the transfer and clears the flag
 * after it. loadAssignState builds a preview model from an AssignEntity and fills a ticket's state
 * frame with that model's status, texts and buttons.
 */
package com.dranotix.tickets.assign

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.event_tickets.TmxSingleTicketVariantView
import com.dranotix.tickets.event_tickets.TmxTicketsPagerView
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.assign.app.AssignSenderActivity
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser
import com.dranotix.tickets.newarchitecture.assign.common.ui.isEqualsTo
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.NavigationType
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model.AssignInProgressUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model.EventUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model.TicketUI
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.AssignEntity
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.navigation.TicketPreviewNavigation
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.TicketPreviewUI
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.mapToUI
import com.dranotix.tickets.util.TmxWebUriHelper

/**
 * Builds the assign-in-progress state from the current user's point of view. The result depends on
 * list order, because the first qualifying ticket wins and dependant tickets can only attach to
 * assignees added before them.
 */
internal fun List<TmxEventTicketsResponseBody.EventTicket>.toAssignInProgress(
    currentUser: CurrentUser
): AssignInProgressUI {
    val others = mutableListOf<TicketUI>()
    val assignees = mutableListOf<AssignInProgressUI.AssigneeUI>()
    var operation: AssignInProgressUI.AssignOperationUI? = null
    var ticket: TicketUI? = null
    // Removes duplicate ticket IDs and keeps the first occurrence in its original order. Null IDs
    // share one key, so only the first ticket with a null ID is kept.
    val ticketIDs = hashSetOf<String?>()
    val uniqueList = arrayListOf<TmxEventTicketsResponseBody.EventTicket>()
    for (i in this) {
        if (ticketIDs.add(i.mTicketId)) {
            uniqueList.add(i)
        }
    }

    uniqueList.forEach { item ->
        val assign = item.assign ?: return@forEach
        assign.recipient ?: return@forEach
        val ticketUI = item.mapToUI()
        // The ticket belongs to the user when the assign type is SELF or when the recipient's
        // email or phone matches the current user.
        val isEventOwner = assign.assignType == "SELF"
        val isRecipient = isEqualsTo(assign.recipient.email, currentUser.email)
                || isEqualsTo(assign.recipient.phone, currentUser.phone)
        // Only the first non-dependant ticket owned by the user becomes the main ticket and
        // supplies the operation ID. For example, with A (SELF), B (SELF) and C (recipient,
        // dependant) in that order, A is the main ticket and B and C go to others.
        if ((isEventOwner || isRecipient) && !assign.dependant && ticket == null) {
            ticket = ticketUI
            operation = AssignInProgressUI.AssignOperationUI(assign.id, "")
        } else if (isEventOwner || isRecipient) {
            others.add(ticketUI)
        } else {
            // The contact info is a non-blank phone if there is one, otherwise the email,
            // otherwise an empty string. The type is PHONE only when the phone is non-blank.
            val contact = AssignInProgressUI.ContactUI(
                assign.recipient.firstName ?: "",
                assign.recipient.lastName ?: "",
                assign.recipient.phone?.takeIf { it.isNotBlank() } ?: assign.recipient.email ?: "",
                if (assign.recipient.phone.isNullOrBlank()) {
                    AssignInProgressUI.ContactUI.Type.MAIL
                } else {
                    AssignInProgressUI.ContactUI.Type.PHONE
                }
            )
            // Only a case-insensitive "accepted" gives ACCEPTED. Every other value, including
            // null, is shown as PENDING.
            val status = if (assign.status.equals("accepted", true)) {
                AssignInProgressUI.AssigneeUI.Status.ACCEPTED
            } else {
                AssignInProgressUI.AssigneeUI.Status.PENDING
            }
            val opUI = AssignInProgressUI.AssignOperationUI(assign.id, "")
            if (!assign.dependant) {
                assignees.add(
                    AssignInProgressUI.AssigneeUI(
                        contact,
                        ticketUI,
                        status,
                        mutableListOf(),
                        opUI
                    )
                )
            } else {
                // Matches a dependant ticket to an earlier assignee by contact info, ignoring
                // case. If no earlier assignee has that contact, the dependant ticket is not added
                // anywhere.
                val indexOfContact =
                    assignees.indexOfFirst { it.contact!!.info.equals(contact.info, true) }
                if (indexOfContact != -1) {
                    // Builds a new list and swaps in a copied assignee, so the existing entry is
                    // replaced rather than changed in place.
                    val ar = mutableListOf<TicketUI>()
                    ar.addAll(assignees[indexOfContact].dependantTickets!!)
                    ar.add(ticketUI)
                    assignees[indexOfContact] =
                        assignees[indexOfContact].copy(dependantTickets = ar)
                }
            }
        }
    }
    return AssignInProgressUI(operation, ticket, others, assignees)
}

/**
 * Missing section, row and seat labels are shown as "-", and a missing ID becomes an empty string.
 * Each status is AVAILABLE only for a case-insensitive "AVAILABLE", so null or any other value
 * becomes INELIGIBLE.
 */
fun TmxEventTicketsResponseBody.EventTicket.mapToUI(): TicketUI {
    return TicketUI(
        id = mTicketId ?: "",
        seatInformation = AssignInjector.psdkBridge.getStringResource(
            R.string.tickets_assign_seat_information,
            mSectionLabel ?: "-",
            mRowLabel ?: "-",
            mSeatLabel ?: "-"
        ),
        transferStatus = if (mTransferStatus.equals(
                "AVAILABLE",
                true
            )
        ) TicketUI.Status.AVAILABLE else TicketUI.Status.INELIGIBLE,
        assignStatus = if (assignStatus.equals(
                "AVAILABLE",
                true
            )
        ) TicketUI.Status.AVAILABLE else TicketUI.Status.INELIGIBLE,
        isScanned = assign?.status.equals("SCANNED", true),
        isArchtics = source == EventSource.ARCHTICS
    )
}

/**
 * Copies each date field one-to-one from the pending-details network model into the event-list
 * model.
 */
fun com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model.EventDate.mapToTmxEventDate(): TmxEventListResponseBody.EventDate {
    return TmxEventListResponseBody.EventDate(
        multiDay = multiDay,
        datetime = datetime,
        date = date,
        time = time,
        hasDateOverride = hasDateOverride,
        hasTimeOverride = hasTimeOverride,
        duration = duration,
        timezone = timezone,
        datetimeUtc = datetimeUtc,
        datetimeOffset = datetimeOffset,
        endApproximate = endApproximate
    )
}

/**
 * Starts a pending transfer request, if there is one, and clears it afterwards.
 */
fun TmxTicketsPagerView.initiateTransferOnReloadIfNeeded() {
    val senderTransferHelper = AssignInjector.senderTransferHelper
    if (senderTransferHelper.hasPendingTransferRequest()) {
        // The transfer is started before the request is cleared, so each registered request fires
        // once, on the first reload that sees it.
        presenter.startTransfer()
        senderTransferHelper.clearTransferRequest()
    }
}

/**
 * Handles the navigation requested by the assign flow and resets it afterwards.
 */
fun TmxTicketsPagerView.observeAssignNavigation() {
    val manager = AssignInjector.senderNavigationManager
    // Acts on the navigation type set by the assign flow. Any other type is ignored, but the
    // navigation is still reset.
    when (manager.currentNavigationType) {
        NavigationType.FAQ -> {
            val context = requireContext()
            val url = getString(R.string.tickets_assign_faq_url)
            startActivity(TmxWebUriHelper.openWebUriWebView(context, url))
        }
        NavigationType.TRANSFER -> {
            // The transfer is not started here. The request is recorded and the reload triggers
            // the transfer.
            refreshTicketsAndStartTransfer()
        }
        NavigationType.MY_TICKETS -> {
            presenter.handleRefreshTicketsView()
        }
        else -> {
        }
    }
    // Resetting afterwards stops the same navigation from running again the next time this is
    // called.
    manager.resetNavigation()
}

fun TmxTicketsPagerView.refreshTicketsAndStartTransfer() {
    // Registers a transfer request that is started once the tickets are refreshed.
    AssignInjector.senderTransferHelper.initiateTransferRequest()
    // The refresh must come after the request is registered, so that the reload finds the pending
    // transfer.
    presenter.handleRefreshTicketsView()
}

/**
 * Shows the assign state in [flTicketState] when [assignEntity] belongs to the given ticket.
 */
fun TmxSingleTicketVariantView.loadAssignState(
    context: Context,
    flTicketState: FrameLayout,
    ticketIdFromModel: String,
    eventTickets: List<TmxEventTicketsResponseBody.EventTicket>,
    eventId: String,
    eventName: String,
    assignEntity: AssignEntity,
    viewBarcodeTapped: () -> Unit,
    ticketDetailsTapped: () -> Unit
) {
    // Used only by openAssignFlow to give the assign screen the full ticket list for the event.
    val event = EventUI(
        id = eventId,
        title = eventName,
        ticketUIs = eventTickets.map { ticket -> ticket.mapToUI() }.toMutableList()
    )

    // The button callbacks on the resulting model come from mapToUI, which is given these
    // navigation hooks and the current user.
    val ticketViewModel = assignEntity.mapToUI(
        currentUser = AssignInjector.psdkBridge.currentUser,
        navigation = object : TicketPreviewNavigation {
            override fun openTicketDetailsScreen() {
                ticketDetailsTapped()
            }

            override fun openBarcodeScreen() {
                viewBarcodeTapped()
            }

            // The assign-in-progress state is computed only when this is tapped, from the ticket
            // list captured by this call.
            override fun openAssignFlow() {
                context.startActivity(
                    AssignSenderActivity.editAssign(
                        context = context,
                        event = event,
                        assignInProgress = eventTickets.toAssignInProgress(AssignInjector.psdkBridge.currentUser)
                    )
                )
            }
        }
    )
    // When the entity belongs to a different ticket, the frame is left as it is, although the
    // model has already been built.
    if (assignEntity.ticketId.equals(ticketIdFromModel, ignoreCase = true)) {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.tickets_view_ticket_assign_info, flTicketState as ViewGroup, false)
        flTicketState.removeAllViews()
        flTicketState.addView(view)
        val tvStatus = view.findViewById<AppCompatTextView>(R.id.tickets_tv_assign_status)
        val tvTitle = view.findViewById<AppCompatTextView>(R.id.tickets_tv_assign_title)
        val tvSubtitle = view.findViewById<AppCompatTextView>(R.id.tickets_tv_assign_subtitle)
        val btnTicketDetails =
            view.findViewById<TextView>(R.id.tickets_btn_assign_view_details)
        val btnViewBarcode =
            view.findViewById<LinearLayout>(R.id.tickets_btn_assign_view_barcode)
        val btnManage = view.findViewById<TextView>(R.id.ticket_btn_assign_manage)
        tvTitle.text = ticketViewModel.title
        if (ticketViewModel.subtitle != null) {
            tvSubtitle.visibility = View.VISIBLE
            tvSubtitle.text = ticketViewModel.subtitle
        } else {
            // INVISIBLE hides the subtitle but keeps its space in the layout.
            tvSubtitle.visibility = View.INVISIBLE
        }
        // PENDING and ACCEPTED each get their own label and background color. Any other status
        // hides the status label.
        when (ticketViewModel.status) {
            TicketPreviewUI.STATUS.PENDING -> {
                tvStatus.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.tickets_tm_brand_blue
                    )
                )
                tvStatus.text = context.getString(R.string.tickets_assign_pending)
            }
            TicketPreviewUI.STATUS.ACCEPTED -> {
                tvStatus.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.tickets_your_ticket_sell_price_color
                    )
                )
                tvStatus.text = context.getString(R.string.tickets_assign_accepted)
            }
            else -> {
                tvStatus.visibility = View.INVISIBLE
            }
        }
        // A missing callback hides its button but keeps its space. A fresh view is inflated on
        // each call, so buttons start out visible.
        ticketViewModel.ticketDetailsButtonCallback?.let { callback ->
            btnTicketDetails.setOnClickListener {
                callback.invoke()
            }
        } ?: kotlin.run {
            btnTicketDetails.visibility = View.INVISIBLE
        }

        ticketViewModel.viewTicketButtonCallback?.let { callback ->
            btnViewBarcode.setOnClickListener {
                callback.invoke()
            }
        } ?: kotlin.run {
            btnViewBarcode.visibility = View.INVISIBLE
        }

        ticketViewModel.manageTicketButtonCallback?.let { callback ->
            btnManage.setOnClickListener {
                callback.invoke()
            }
        } ?: kotlin.run {
            btnManage.visibility = View.INVISIBLE
        }
    }
}
