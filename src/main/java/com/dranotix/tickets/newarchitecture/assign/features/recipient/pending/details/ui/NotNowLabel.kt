/*
 * Supplies the content for a not-now action: the localized not-now string in the theme's medium
 * title style, drawn in a fixed color.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R

/**
 * The hex string is parsed by the platform color parser and wrapped in a Compose Color, so the
 * tint does not follow the theme.
 */
internal val NotNowLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.tickets_assign_not_now),
        color = Color(android.graphics.Color.parseColor("#024DDF")),
        style = MaterialTheme.typography.titleMedium,
    )
}
