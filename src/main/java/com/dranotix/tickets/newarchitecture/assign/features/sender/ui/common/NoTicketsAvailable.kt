/*
 * Renders one line of padded body text from a string resource, with no parameters and no state, so
 * it looks the same in every step that has nothing to list.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R

/**
 * Shown in a step instead of the tickets when none is left to assign.
 */
@Composable
fun NoTicketsAvailable() {
    // The 8 dp vertical padding matches the padding of the TicketNonSelectable rows, so the
    // message sits where a ticket row would be.
    Text(
        modifier = Modifier.padding(vertical = 8.dp),
        text = stringResource(id = R.string.tickets_assign_step3_no_tickets_assignable),
        style = MaterialTheme.typography.bodyMedium,
        color = Color(0xFF646464)
    )
}
