/*
 * Registers the details destination. The route carries the event id, assign id and source as path
 * arguments, and assignDetailsRoute builds a filled route. The composable reads the arguments
 * back, asks the shared view model to load, renders its state, and opens the event's tickets once
 * the accept of this assign succeeds.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui.navigation

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.navigation.AssignDetailsNavigator
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation.AssignDetailsViewModel
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui.AcceptLabel
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui.NotNowLabel

/**
 * These names must match the placeholders in ASSIGN_DETAILS_ROUTE and the keys read back in the
 * composable.
 */
private const val ARG_EVENT_ID = "eventId"
private const val ARG_ASSIGN_ID = "assignId"
private const val ARG_SOURCE = "source"

/** Route of one assign's details. */
const val ASSIGN_DETAILS_ROUTE = "pending_assign_details/{$ARG_EVENT_ID}/{$ARG_ASSIGN_ID}/{$ARG_SOURCE}"

/**
 * Each value is URI-encoded so it stays one path segment, for example an id "a/b" becomes "a%2Fb"
 * instead of splitting the route.
 */
fun assignDetailsRoute(eventId: String, assignId: String, source: String) =
    "pending_assign_details/${Uri.encode(eventId)}/${Uri.encode(assignId)}/${Uri.encode(source)}"

/**
 * Adds one assign's details to the graph: event, date and venue, sender and seats, with accept and
 * not-now buttons. After the accept the event's tickets are opened.
 */
internal fun NavGraphBuilder.assignDetailsNavGraph(
    viewModel: AssignDetailsViewModel,
    navigator: AssignDetailsNavigator
) {
    // A missing argument becomes an empty string, so loading is still called with it.
    composable(ASSIGN_DETAILS_ROUTE) { entry ->
        val eventId = entry.arguments?.getString(ARG_EVENT_ID).orEmpty()
        val assignId = entry.arguments?.getString(ARG_ASSIGN_ID).orEmpty()
        val source = entry.arguments?.getString(ARG_SOURCE).orEmpty()
        // Keyed on the assign id, loading runs when the entry first composes and again only if the
        // id changes, not on every recomposition.
        LaunchedEffect(assignId) {
            viewModel.loadDetails(eventId, assignId, source)
        }
        val state by viewModel.viewState.collectAsState()
        // The id check keeps an accept stored in the shared view model for another assign from
        // navigating away from here.
        LaunchedEffect(state.acceptedAssignId) {
            if (state.acceptedAssignId == assignId) navigator.toEventTickets(eventId)
        }
        Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
            if (state.isLoading) CircularProgressIndicator()
            state.details?.let { details ->
                Text(text = details.eventTitle)
                Text(text = details.description)
                Text(text = details.senderName)
                details.seats.forEach { Text(text = it) }
            }
            state.errorMsg?.let { Text(text = it) }
            Row {
                // Accept stays disabled until the details have loaded.
                Button(onClick = { viewModel.accept(assignId) }, enabled = state.details != null, content = AcceptLabel)
                TextButton(onClick = { navigator.back() }, content = NotNowLabel)
            }
        }
    }
}
