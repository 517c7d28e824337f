/*
 * Compose screen for the assign flow, drawn only from AssignSenderViewModel's state. The starting
 * event is sent once, and every tap becomes an AssignSenderEvents sent back through onEvent. Step
 * sections appear as the state gains step2 and step3, under a loading bar or an error text driven
 * by viewStatus. Navigation flags in the state are handled in LaunchedEffect blocks, each followed
 * by an event that clears the flag, so each request navigates once.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigator
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderViewModel
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common.NotificationSheet
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common.TicketSelectable
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common.TicketsSelectionSummary
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step2.DependantSelection
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3.Step3Section

/**
 * The assign screen: [event] (a new assign or one being edited) is handed to [viewModel] once,
 * then the three steps are shown from its state, each below the one before.
 */
@Composable
fun AssignSheet(
    viewModel: AssignSenderViewModel,
    event: AssignSenderEvents,
    navigator: AssignSenderNavigator
) {
    // Keyed on Unit, the starting event is sent once each time the screen enters composition, not
    // on recomposition; a different event passed in later is not sent.
    LaunchedEffect(Unit) {
        viewModel.onEvent(event)
    }
    // Every new state from the view model recomposes the screen.
    val viewState by viewModel.viewState.collectAsState()
    val onEvent: (AssignSenderEvents) -> Unit = viewModel::onEvent

    // This effect is in composition only while the flag is true. OnTransferFAQShown lowers the
    // flag, so the next request starts a fresh effect and opens the FAQ again.
    if (viewState.showTransferFAQ) {
        LaunchedEffect(Unit) {
            navigator.toFaqs()
            onEvent(AssignSenderEvents.OnTransferFAQShown)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
    ) {
        // Loading shows a bar above the steps, an error shows its text, and Idle shows neither.
        if (viewState.viewStatus == AssignSenderState.ViewStatus.Loading) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
        (viewState.viewStatus as? AssignSenderState.ViewStatus.Error)?.let { error ->
            Text(text = error.msg, color = Color(0xFFD0021B), style = MaterialTheme.typography.bodyMedium)
        }
        // Step 1 is always drawn; steps 2 and 3 show only once the view model has created them.
        Step1Section(viewState.step1, onEvent, navigator)
        viewState.step2?.let { step2 ->
            Spacer(modifier = Modifier.height(16.dp))
            Step2Section(step2, onEvent)
        }
        viewState.step3?.let { step3 ->
            Spacer(modifier = Modifier.height(16.dp))
            Step3Section(viewState = step3, onEvent = onEvent, navigator = navigator)
            // The close button shows only when every ticket is assigned. Its event makes the view
            // model fill goToManageTickets with the stored event's id.
            if (step3.showReturnToMyTickets) {
                Spacer(modifier = Modifier.height(16.dp))
                Button(
                    onClick = { onEvent(AssignSenderEvents.OnAssignee.ReturnToMyTickets) },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF024DDF))
                ) {
                    Text(text = stringResource(id = R.string.tickets_assign_close))
                }
            }
        }
        // The FAQ link stays at the bottom in every step.
        TextButton(onClick = { onEvent(AssignSenderEvents.OnShowTransferFAQ) }) {
            Text(text = stringResource(id = R.string.tickets_assign_step3_transfer_ticket_sold))
        }
    }
}

/**
 * Step 1: whether the member keeps a ticket for themselves (then step 2) or gives them all away
 * through the transfer screen. Once done it offers to undo the member's own assign.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun Step1Section(
    viewState: AssignSenderState.Step1,
    onEvent: (AssignSenderEvents) -> Unit,
    navigator: AssignSenderNavigator
) {
    // With isAssignFlowDisabled this flag is already true at the start, so the screen goes to the
    // transfer screen with no tap. OnResetNavigations then lowers the flag, so this happens only
    // once.
    if (viewState.options?.goToTransferFlow == true) {
        LaunchedEffect(Unit) {
            navigator.toTransfer()
            onEvent(AssignSenderEvents.OnResetNavigations)
        }
    }
    // Shown after Edit when the member's own assign can no longer be undone; dismissing it lowers
    // the flag.
    if (viewState.options?.showUnableToUnassign == true) {
        NotificationSheet(
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false),
            titleText = stringResource(id = R.string.tickets_assign_step3_cancel_assigned),
            bodyText = stringResource(id = R.string.tickets_assign_scanned_venue),
            onDismiss = { onEvent(AssignSenderEvents.OnOwner.DismissUnableToUnassignWarning) }
        )
    }
    StepCard {
        Text(text = viewState.eventName, style = MaterialTheme.typography.titleMedium, color = Color(0xFF121212))
        Spacer(modifier = Modifier.height(8.dp))
        // Until step 1 is done, it offers keeping a ticket or transferring them all; afterwards it
        // shows only a label and the undo button.
        if (!viewState.isCompleted) {
            Button(
                onClick = { onEvent(AssignSenderEvents.OnOwner.AssignMyTicket) },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF024DDF))
            ) {
                Text(text = stringResource(id = R.string.tickets_assign_your_ticket))
            }
            OutlinedButton(onClick = { onEvent(AssignSenderEvents.OnOwner.StartTransfer) }, modifier = Modifier.fillMaxWidth()) {
                Text(text = stringResource(id = R.string.tickets_assign_step3_transfer_ticket_sold))
            }
        } else {
            Text(text = stringResource(id = R.string.tickets_assign_you), style = MaterialTheme.typography.bodyMedium, color = Color(0xFF646464))
            // Undo sends Edit, which either raises the warning above or resets the member's
            // tickets and returns to step 2.
            TextButton(onClick = { onEvent(AssignSenderEvents.OnOwner.Edit) }) {
                Text(text = stringResource(id = R.string.tickets_assign_step3_cancel_assigned))
            }
        }
    }
}

/**
 * Step 2: the member's own ticket, then the dependants' tickets that go with it.
 */
@Composable
private fun Step2Section(
    viewState: AssignSenderState.Step2,
    onEvent: (AssignSenderEvents) -> Unit
) {
    val confirmed = viewState.confirmed
    val dependantSelection = viewState.dependantSelection
    // Order matters here: a confirmed summary takes precedence over an open dependant panel, and
    // the panel takes precedence over the ticket list.
    when {
        confirmed != null -> TicketsSelectionSummary(
            mainTicket = confirmed.selectedTicket,
            dependantTickets = confirmed.dependantTickets
        )
        // The panel's ticket and chosen dependants go straight to the view model, which shows them
        // as the summary once the server accepts them.
        dependantSelection != null -> DependantSelection(
            viewState = dependantSelection,
            onCancel = { onEvent(AssignSenderEvents.OnOwner.CancelTicketSelection) },
            onConfirm = { ticket, dependantTickets ->
                onEvent(AssignSenderEvents.OnOwner.Confirm(ticket, dependantTickets))
            }
        )
        else -> StepCard {
            Text(
                text = stringResource(id = R.string.tickets_assign_your_ticket),
                style = MaterialTheme.typography.titleMedium,
                color = Color(0xFF121212)
            )
            // Each ticket gets its own selectable row; picking one records it and opens the
            // dependant panel.
            viewState.tickets.forEach { ticket ->
                Spacer(modifier = Modifier.height(8.dp))
                TicketSelectable(ticket, stringResource(id = R.string.tickets_assign_continue)) { selectedTicket ->
                    onEvent(AssignSenderEvents.OnOwner.SelectTicket(selectedTicket))
                }
            }
        }
    }
}

/**
 * The shared white card frame of the step sections, padding whatever it holds.
 */
@Composable
private fun StepCard(content: @Composable () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        elevation = CardDefaults.cardElevation(10.dp),
        colors = CardDefaults.cardColors(Color.White)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            content()
        }
    }
}
