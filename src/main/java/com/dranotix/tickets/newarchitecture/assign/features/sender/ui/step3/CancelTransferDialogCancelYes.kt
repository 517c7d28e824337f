/*
 * Shows the confirm label for cancelling a transfer as a single Text in the theme's titleMedium
 * style. No color is passed, so the text color comes from the style or the theme.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R

/**
 * Held as a lambda value with a RowScope receiver, so it can be passed straight to any slot typed
 * RowScope.() -> Unit, such as Material3 button content.
 */
internal val CancelTransferDialogCancelYes: @Composable RowScope.() -> Unit = {
    val text = stringResource(R.string.tickets_assign_step3_cancel_yes)
    val titleMedium = MaterialTheme.typography.titleMedium

    Text(
        text = text,
        style = titleMedium
    )
}
