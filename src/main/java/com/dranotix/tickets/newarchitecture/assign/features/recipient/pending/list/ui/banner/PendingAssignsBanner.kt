/*
 * A full-width clickable row that shows the count of pending assigns in white text, where the
 * caller supplies both the count and the tap action.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R

/**
 * Bar above the events list telling how many assigns wait for the member's answer; a tap runs
 * [onClick].
 */
@Composable
fun PendingAssignsBanner(itemsCount: Int, onClick: () -> Unit) {
    // clickable comes before padding, so the whole row, padding included, reacts to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(android.graphics.Color.parseColor("#024DDF")))
            .clickable(onClick = onClick)
            .padding(16.dp)
    ) {
        // The count both picks the plural form and fills in the number, so 1 gives the singular
        // text with 1 in it.
        Text(
            text = pluralStringResource(R.plurals.tickets_assign_pending_banner, itemsCount, itemsCount),
            color = Color.White
        )
    }
}
