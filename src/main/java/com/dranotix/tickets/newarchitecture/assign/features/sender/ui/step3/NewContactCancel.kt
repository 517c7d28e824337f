/*
 * Shows the cancel label for entering a new contact as titleMedium Text in a fixed hex color.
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
 * As a top-level val, the lambda is created once. Every caller gets the same instance, so the slot
 * argument stays equal across recompositions.
 */
internal val NewContactCancel: @Composable RowScope.() -> Unit = {
    val text = stringResource(R.string.tickets_assign_cancel)
    val textColor = Color(android.graphics.Color.parseColor("#024DDF"))
    val titleMedium = MaterialTheme.typography.titleMedium

    Text(
        text = text,
        color = textColor,
        style = titleMedium
    )
}
