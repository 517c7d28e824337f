/*
 * Turns an AssignEntity into a TicketPreviewUI by branching on its type. A Receiver gets a title
 * naming either you or your dependant and only a view-ticket action. A Sender gets a status, a
 * title, a subtitle and up to three actions. All texts are fetched from string resources through
 * the injected bridge. Every action goes through the optional navigation, so a null navigation
 * gives callbacks that do nothing. For a Sender, the computed status decides which of the
 * view-ticket and ticket-details callbacks is set.
 */
@file:JvmName("TicketPreviewUIKt")

package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser
import com.dranotix.tickets.newarchitecture.assign.common.ui.isEqualsTo
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.AssignEntity
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.navigation.TicketPreviewNavigation

/**
 * This is the place where we transform the data get from BackEnd into what will be displayed on the UI.
 * It is also the place where we get resource Strings from the PSDK and use them to compose the desired
 * sentences according to [AssignEntity] fields.
 */
internal fun AssignEntity.mapToUI(currentUser: CurrentUser, navigation: TicketPreviewNavigation?): TicketPreviewUI {
    // The bridge is read from the injector on every call to mapToUI.
    val psdkBridge = AssignInjector.psdkBridge

    return when (val type = this@mapToUI.type) {
        is AssignEntity.Type.Receiver -> {
            // The "you" or "your dependant" text is passed as an argument to the assigned-to
            // resource rather than concatenated.
            val title = psdkBridge.getStringResource(
                com.dranotix.tickets.R.string.tickets_assign_assigned_to,
                if (type.isDependant) {
                    psdkBridge.getStringResource(com.dranotix.tickets.R.string.tickets_assign_your_dependant)
                } else {
                    psdkBridge.getStringResource(com.dranotix.tickets.R.string.tickets_assign_you)
                }
            )

            TicketPreviewUI(
                status = null,
                title = title,
                viewTicketButtonCallback = {
                    navigation?.openBarcodeScreen()
                },
                ticketDetailsButtonCallback = null,
                manageTicketButtonCallback = null
            )
        }

        is AssignEntity.Type.Sender -> {
            // Conditions are checked in order and short-circuit. A "SELF" assign type skips the
            // email and phone comparisons, and a matching email skips the phone comparison.
            val isAssignedToYou = type.assignType == "SELF" ||
                isEqualsTo(type.assignee.email, currentUser.email) ||
                isEqualsTo(type.assignee.phone, currentUser.phone)

            // Tickets assigned to the user themself (and not to a dependant) show no status.
            val status = if (isAssignedToYou && !type.isDependant) {
                null
            } else {
                // This when is an expression over an enum, so it must cover every entity status.
                // Adding a status to AssignEntity.STATUS will not compile until a branch is added
                // here.
                when (type.status) {
                    AssignEntity.STATUS.AVAILABLE ->
                        TicketPreviewUI.STATUS.AVAILABLE
                    AssignEntity.STATUS.NOT_AVAILABLE ->
                        TicketPreviewUI.STATUS.NOT_AVAILABLE
                    AssignEntity.STATUS.PENDING ->
                        TicketPreviewUI.STATUS.PENDING
                    AssignEntity.STATUS.ACCEPTED ->
                        TicketPreviewUI.STATUS.ACCEPTED
                    AssignEntity.STATUS.SCANNED ->
                        TicketPreviewUI.STATUS.SCANNED
                }
            }

            // A null status is not ACCEPTED, so self-assigned tickets always get the view-ticket
            // action. Exactly one of viewTicket and ticketDetails is non-null for any status.
            val viewTicket: (() -> Unit)? = if (status != TicketPreviewUI.STATUS.ACCEPTED) {
                {
                    navigation?.openBarcodeScreen()
                }
            } else {
                null
            }

            val title = psdkBridge.getStringResource(R.string.tickets_assign_your_ticket)

            val ticketDetails: (() -> Unit)? = if (status == TicketPreviewUI.STATUS.ACCEPTED) {
                {
                    navigation?.openTicketDetailsScreen()
                }
            } else {
                null
            }

            // The self branch appends the dependant suffix with no separator. The other branch
            // joins the text and names with spaces. For example, a PENDING ticket for a dependant
            // builds "<pending-to text> First Last<suffix>".
            val subtitle = if (isAssignedToYou) {
                psdkBridge.getStringResource(R.string.tickets_assign_preview_assigned_to_you) +
                    if (type.isDependant) {
                        psdkBridge.getStringResource(R.string.tickets_assign_dependant_suffix)
                    } else {
                        ""
                    }
            } else {
                // Only PENDING switches to the pending-to wording. Every other status, including
                // null, uses the assigned-to wording.
                val text = if (status == TicketPreviewUI.STATUS.PENDING) {
                    psdkBridge.getStringResource(
                        com.dranotix.tickets.R.string.tickets_assign_pending_to
                    )
                } else {
                    psdkBridge.getStringResource(
                        com.dranotix.tickets.R.string.tickets_assign_preview_assigned_to
                    )
                }

                val suffix = if (type.isDependant) {
                    psdkBridge.getStringResource(
                        com.dranotix.tickets.R.string.tickets_assign_dependant_suffix
                    )
                } else {
                    ""
                }

                "$text ${type.assignee.firstName} ${type.assignee.lastName}$suffix"
            }

            // Unlike the Receiver branch, senders always get a manage action, whatever the status.
            val manageTicket: () -> Unit = {
                navigation?.openAssignFlow()
            }

            TicketPreviewUI(
                status = status,
                title = title,
                subtitle = subtitle,
                viewTicketButtonCallback = viewTicket,
                ticketDetailsButtonCallback = ticketDetails,
                manageTicketButtonCallback = manageTicket
            )
        }
    }
}
