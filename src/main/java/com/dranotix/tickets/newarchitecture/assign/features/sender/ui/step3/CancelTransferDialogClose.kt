/*
 * Shows a close label as titleMedium Text in a fixed hex color instead of a theme color.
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
 * parseColor runs on every recomposition and throws IllegalArgumentException on a malformed
 * string. The same hex literal is repeated in the other colored labels, so changing the color
 * means editing each of them.
 */
internal val CancelTransferDialogClose: @Composable RowScope.() -> Unit = {
    val text = stringResource(R.string.tickets_assign_close)
    val textColor = Color(android.graphics.Color.parseColor("#024DDF"))
    val titleMedium = MaterialTheme.typography.titleMedium

    Text(
        text = text,
        color = textColor,
        style = titleMedium
    )
}
