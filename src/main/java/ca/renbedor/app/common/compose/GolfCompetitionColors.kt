/*
 * Holds one palette of ten named colors for a golf competition theme; every slot defaults to
 * Color.Unspecified, so building it without arguments leaves each color unset.
 */
package ca.renbedor.app.common.compose

import androidx.compose.ui.graphics.Color

data class GolfCompetitionColors(
    val accent: Color = Color.Unspecified,
    val accentSecondary: Color = Color.Unspecified,
    val accentText: Color = Color.Unspecified,
    val headerGradientLeft: Color = Color.Unspecified,
    val headerGradientRight: Color = Color.Unspecified,
    val background: Color = Color.Unspecified,
    val backgroundDark: Color = Color.Unspecified,
    val onBackgroundOutline: Color = Color.Unspecified,
    val onBackgroundDivider: Color = Color.Unspecified,
    val backgroundSecondary: Color = Color.Unspecified,
)
