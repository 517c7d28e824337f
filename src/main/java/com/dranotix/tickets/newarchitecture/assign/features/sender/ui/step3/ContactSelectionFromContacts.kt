/*
 * Shows the add-from-contacts label as titleMedium Text and leaves its color to the theme.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R

/**
 * Unlike ContactSelectionEnterManually and ContactSelectionCancel, no color is passed. Text
 * therefore uses the style's color, or LocalContentColor when that is unspecified.
 */
internal val ContactSelectionFromContacts: @Composable RowScope.() -> Unit = {
    val text = stringResource(R.string.tickets_assign_step3_add_from_my_contacts)
    val titleMedium = MaterialTheme.typography.titleMedium

    Text(
        text = text,
        style = titleMedium
    )
}
