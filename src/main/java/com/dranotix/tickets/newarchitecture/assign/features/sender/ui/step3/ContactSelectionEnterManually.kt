/*
 * Shows the enter-manually label as titleMedium Text, tinted with the same fixed hex color as the
 * cancel and close labels.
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
 * The string and typography are read through composition locals, so the label follows locale and
 * theme changes on recomposition. The color stays fixed whatever the theme.
 */
internal val ContactSelectionEnterManually: @Composable RowScope.() -> Unit = {
    val text = stringResource(R.string.tickets_assign_step3_enter_manually)
    val textColor = Color(android.graphics.Color.parseColor("#024DDF"))
    val titleMedium = MaterialTheme.typography.titleMedium

    Text(
        text = text,
        color = textColor,
        style = titleMedium
    )
}
