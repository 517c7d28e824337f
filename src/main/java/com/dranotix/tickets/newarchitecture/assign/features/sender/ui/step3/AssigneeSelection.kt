/*
 * Holds two step 3 composables that turn parts of AssignSenderState into UI and pass every user
 * action to onEvent as an AssignSenderEvents. AssigneeSelection shows the ticket being assigned.
 * It then shows either the chosen contact with its dependant section or the contact picker,
 * depending on which of its two nullable states is set. ConfirmedAssignee shows a finished
 * assignment that can be tapped. Neither keeps state, so the screen only moves on when the caller
 * feeds back new state after each event.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common.DependantSection
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common.TicketsSelectionSummary

/**
 * The ticket being assigned in step 3: first who gets it (from the phone's contacts, typed in or
 * a recent contact), then, once the contact is chosen, the dependants' tickets that go with it.
 */
@Composable
fun AssigneeSelection(
    ticket: Ticket,
    selectContact: AssignSenderState.Step3.AssigneeSelection.SelectContact?,
    contactSelected: AssignSenderState.Step3.AssigneeSelection.ContactSelected?,
    onEvent: (AssignSenderEvents) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Only the main ticket is summarised here; dependants are picked further down, so null is
        // passed for them.
        TicketsSelectionSummary(mainTicket = ticket, dependantTickets = null)
        Spacer(modifier = Modifier.height(8.dp))
        // contactSelected is tested first, so if both states are non-null the picker is hidden. If
        // both are null, only the summary and spacer show.
        if (contactSelected != null) {
            // First and last name are joined by one space, so an empty last name leaves a trailing
            // space.
            Text(
                text = contactSelected.contact.firstName + " " + contactSelected.contact.lastName,
                style = MaterialTheme.typography.titleMedium,
                color = Color(0xFF121212)
            )
            Text(text = contactSelected.contact.info, style = MaterialTheme.typography.bodyMedium, color = Color(0xFF646464))
            // Confirm sends the dependant tickets picked in the section inside its event. Cancel
            // sends the same TicketSelected.Cancel event as the contact picker below.
            DependantSection(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.tickets_assign_step2_dependants),
                confirmButtonText = stringResource(id = R.string.tickets_assign_confirm),
                availableDependantTickets = contactSelected.dependantTickets,
                onCancelTicketSelection = {
                    onEvent(AssignSenderEvents.OnAssignee.TicketSelected.Cancel)
                },
                onConfirm = { dependantTickets ->
                    onEvent(AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.Confirm(dependantTickets))
                }
            )
        } else if (selectContact != null) {
            // Each way of picking a contact sends its own event. The phone's contacts and manual
            // entry only send a Start event. A recent contact is sent at once, with the contact
            // inside the event.
            ContactSelection(
                onAddFromMyContact = {
                    onEvent(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.Start)
                },
                onEnterManually = {
                    onEvent(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddNew.Start)
                },
                recentContacts = selectContact.recentContacts,
                onResentContactSelected = { contact ->
                    onEvent(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.RecentContact(contact))
                },
                onCancelTicketSelected = {
                    onEvent(AssignSenderEvents.OnAssignee.TicketSelected.Cancel)
                }
            )
        }
    }
}

/**
 * A ticket already assigned in step 3: its tickets, who has them and whether they accepted. A tap
 * runs [onClick] (to cancel the assign).
 */
@Composable
fun ConfirmedAssignee(
    assignee: AssignSenderState.Step3.Confirmed.Assignee,
    onClick: () -> Unit
) {
    // The whole column is the tap target, and taps are ignored while canDelete is false.
    Column(modifier = Modifier.fillMaxWidth().clickable(enabled = assignee.canDelete, onClick = onClick)) {
        // Unlike AssigneeSelection, this also summarises the dependant tickets already chosen
        // alongside the main one.
        TicketsSelectionSummary(mainTicket = assignee.selectedTicket, dependantTickets = assignee.dependantTickets)
        Spacer(modifier = Modifier.height(8.dp))
        val name = assignee.contact.firstName + " " + assignee.contact.lastName
        Text(
            text = when (assignee.status) {
                // An accepted assign formats the name into the string resource. A pending one
                // appends the name after the resource text with a space, so the two strings are
                // built in different ways.
                Assignee.Status.ACCEPTED -> stringResource(id = R.string.tickets_assign_assigned_to, name)
                Assignee.Status.PENDING -> stringResource(id = R.string.tickets_assign_pending_to) + " " + name
            },
            style = MaterialTheme.typography.bodyMedium,
            color = Color(0xFF646464)
        )
    }
}
