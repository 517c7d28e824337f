/*
 * Registers the pending assigns list. On entering the destination it sends the load event to the
 * shared view model and shows the assigns from its state in a lazy column. On a tap it hands the
 * assign's event id, assign id and source to the navigator, which opens the details.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.navigation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.domain.model.PendingAssign
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.navigation.PendingAssignsNavigator
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation.PendingAssignEvents
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation.PendingAssignsViewModel

/** Route of the pending assigns list. */
const val PENDING_ASSIGNS_ROUTE = "pending_assigns"

/**
 * Adds the pending assigns list to the graph: it loads the assigns (from the cache when there are
 * any) and opens one assign's details on a tap.
 */
internal fun NavGraphBuilder.pendingTransfersNavGraph(
    viewModel: PendingAssignsViewModel,
    navigator: PendingAssignsNavigator
) {
    composable(PENDING_ASSIGNS_ROUTE) {
        // Keyed on Unit, so the load event is sent once each time the destination enters
        // composition, not on recomposition.
        LaunchedEffect(Unit) {
            viewModel.onEvent(PendingAssignEvents.GetPendingAssignsForScreen)
        }
        val state by viewModel.viewState.collectAsState()
        // A null list, before anything has loaded, shows as an empty list.
        PendingAssignsList(state.assigns.orEmpty()) { assign ->
            navigator.toPendingAssignDetails(assign.eventId, assign.assignId, assign.source)
        }
    }
}

/**
 * A stateless row list, where the click callback alone decides where a tap leads.
 */
@Composable
private fun PendingAssignsList(assigns: List<PendingAssign>, onAssignClick: (PendingAssign) -> Unit) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        items(assigns) { assign ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onAssignClick(assign) }
                    .padding(16.dp)
            ) {
                Text(text = assign.eventTitle)
                // Blank parts are dropped before joining, so no stray separator shows: a blank
                // time with venue "Hall" and city "Town" gives "Hall · Town".
                Text(text = listOf(assign.time, assign.venueName, assign.city).filter { it.isNotBlank() }.joinToString(" · "))
                // The ticket count picks the plural form and is also the number shown in it.
                Text(text = pluralStringResource(R.plurals.tickets_event_tickets, assign.ticketCount, assign.ticketCount))
            }
        }
    }
}
