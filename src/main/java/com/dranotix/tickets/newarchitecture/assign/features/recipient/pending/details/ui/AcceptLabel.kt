/*
 * Supplies the content for an accept action: the localized accept string shown in the theme's
 * medium title style.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R

/**
 * Typed as a RowScope extension lambda to match the content slot that Material3 buttons take, so
 * it can be passed there directly.
 */
internal val AcceptLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.tickets_assign_accept),
        style = MaterialTheme.typography.titleMedium,
    )
}
