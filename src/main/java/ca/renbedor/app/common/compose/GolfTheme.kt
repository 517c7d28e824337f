/*
 * Gives composables read access to the current palette and typography composition locals.
 */
package ca.renbedor.app.common.compose

import androidx.compose.runtime.Composable

object GolfTheme {
    val colors: GolfCompetitionColors
        @Composable
        get() = LocalColors.current

    val typography: GolfTypography
        @Composable
        get() = LocalTypography.current
}
