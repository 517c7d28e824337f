/*
 * Draws a read-only ticket row: an icon, a fixed gap and the ticket's title. It has no click
 * handling, so nothing done on this row reaches the assign flow.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * A ticket shown greyed out while another ticket of the list is being assigned.
 */
@Composable
fun TicketNonSelectable(ticket: Ticket) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painter = painterResource(R.drawable.ticket), contentDescription = "")
        // Fixed 8 dp gap between the icon and the title.
        Spacer(modifier = Modifier.width(8.dp))
        // Uses titleMedium, a larger style than the bodyMedium of TicketCheckbox. The color is the
        // same whatever the ticket's status.
        Text(text = ticket.title, style = MaterialTheme.typography.titleMedium, color = Color(0xFF999999))
    }
}
