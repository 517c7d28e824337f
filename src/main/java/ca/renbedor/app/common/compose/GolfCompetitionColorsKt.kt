package ca.renbedor.app.common.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Static local: providing a new palette recomposes the whole subtree below it. With no provider
 * above, readers get the all-Unspecified default palette.
 */
val LocalColors: ProvidableCompositionLocal<GolfCompetitionColors> = staticCompositionLocalOf { GolfCompetitionColors() }

/**
 * The header gradient starts at the accent color and ends on its darker shade.
 */
fun pgaColors() = GolfCompetitionColors(
    accent = Color.navyBlue,
    accentSecondary = Color.klaxosaurBlue,
    accentText = Color.tamarakYellow,
    headerGradientLeft = Color.navyBlue,
    headerGradientRight = Color.navyBlueDark,
    background = Color.babyBlue,
    backgroundDark = Color.babyBlueDark,
    onBackgroundOutline = Color.magneticBlue,
    onBackgroundDivider = Color.bermudaGrass,
    backgroundSecondary = Color.dissolvedDenim,
)

/**
 * backgroundSecondary reuses the same color as background here, unlike the PGA palette.
 */
fun lpgaColors() = GolfCompetitionColors(
    accent = Color.eternalCherry,
    accentSecondary = Color.fuchsiaRed,
    accentText = Color.White,
    headerGradientLeft = Color.eternalCherry,
    headerGradientRight = Color.eternalCherryDark,
    background = Color.babyEternalCherry,
    backgroundDark = Color.babyEternalCherryDark,
    onBackgroundOutline = Color.lifeline,
    onBackgroundDivider = Color.lilyGrey,
    backgroundSecondary = Color.babyEternalCherry,
)
