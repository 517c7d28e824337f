/*
 * Publishes the active palette through a composition local and offers two preset palettes that a
 * caller provides to it; composables then read the palette through GolfTheme.colors.
 */
package ca.renbedor.app.common.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Without a provider, reads fall back to an all-Unspecified palette; because the local is static,
 * providing a new value recomposes the whole provided subtree.
 */
val LocalColors: ProvidableCompositionLocal<GolfCompetitionColors> = staticCompositionLocalOf { GolfCompetitionColors() }

fun pgaColors() = GolfCompetitionColors(
    accent = Color.NavyBlue,
    accentSecondary = Color.KlaxosaurBlue,
    accentText = Color.TamarakYellow,
    headerGradientLeft = Color.NavyBlue,
    headerGradientRight = Color.NavyBlueDark,
    background = Color.BabyBlue,
    backgroundDark = Color.BabyBlueDark,
    onBackgroundOutline = Color.MagneticBlue,
    onBackgroundDivider = Color.BermudaGrass,
    backgroundSecondary = Color.DissolvedDenim,
)

/**
 * Unlike pgaColors, backgroundSecondary repeats background here and accentText is plain white.
 */
fun lpgaColors() = GolfCompetitionColors(
    accent = Color.EternalCherry,
    accentSecondary = Color.FuchsiaRed,
    accentText = Color.White,
    headerGradientLeft = Color.EternalCherry,
    headerGradientRight = Color.EternalCherryDark,
    background = Color.BabyEternalCherry,
    backgroundDark = Color.BabyEternalCherryDark,
    onBackgroundOutline = Color.Lifeline,
    onBackgroundDivider = Color.LilyGrey,
    backgroundSecondary = Color.BabyEternalCherry,
)
