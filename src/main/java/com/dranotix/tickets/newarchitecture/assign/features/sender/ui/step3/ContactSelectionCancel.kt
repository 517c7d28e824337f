/*
 * Shows the cancel label for the contact selection choices as titleMedium Text in a fixed hex
 * color.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R

/**
 * Its body matches NewContactCancel line for line, and both read tickets_assign_cancel. Changing
 * the text or color here leaves the other label as it was.
 */
internal val ContactSelectionCancel: @Composable RowScope.() -> Unit = {
    val text = stringResource(R.string.tickets_assign_cancel)
    val textColor = Color(android.graphics.Color.parseColor("#024DDF"))
    val titleMedium = MaterialTheme.typography.titleMedium

    Text(
        text = text,
        color = textColor,
        style = titleMedium
    )
}
