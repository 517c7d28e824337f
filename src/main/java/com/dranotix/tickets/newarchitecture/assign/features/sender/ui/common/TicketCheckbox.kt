/*
 * Draws one selectable ticket row: a check box followed by the ticket's title. Both take their
 * look from the caller's selection flag and the ticket's assign status.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * A dependant's ticket with a check box; ticking it runs [onCheckedChange] with the new value.
 * A ticket that can't be assigned can't be ticked.
 */
@Composable
fun TicketCheckbox(
    ticket: Ticket,
    isSelected: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The check box keeps no state of its own. It shows isSelected and hands each tap to
        // onCheckedChange, so the box only changes when the caller updates isSelected. Only an
        // AVAILABLE status enables it, and an INELIGIBLE ticket keeps whatever checked value the
        // caller passed.
        Checkbox(
            checked = isSelected,
            onCheckedChange = onCheckedChange,
            enabled = ticket.status == Ticket.Status.AVAILABLE,
            colors = CheckboxDefaults.colors(checkedColor = Color(0xFF024DDF))
        )
        // The title color uses the same AVAILABLE test as the enabled flag, so a disabled box is
        // always paired with the other title color.
        Text(
            text = ticket.title,
            style = MaterialTheme.typography.bodyMedium,
            color = if (ticket.status == Ticket.Status.AVAILABLE) Color(0xFF121212) else Color(0xFF999999)
        )
    }
}
