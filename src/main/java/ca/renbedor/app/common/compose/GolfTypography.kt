package ca.renbedor.app.common.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import ca.renbedor.app.R

/**
 * Only Normal, Medium and Bold are registered, so other weights fall back to the closest of these.
 */
val helveticaneue: FontFamily = FontFamily(
    listOf(
        Font(
            resId = R.font.helveticaneue,
            weight = FontWeight.Normal,
            style = FontStyle.Normal
        ),
        Font(
            resId = R.font.helveticaneue_medium,
            weight = FontWeight.Medium,
            style = FontStyle.Normal
        ),
        Font(
            resId = R.font.helveticaneue_bold,
            weight = FontWeight.Bold,
            style = FontStyle.Normal
        )
    )
)

/**
 * A single Normal face, so bold or other weights are synthesized or approximated.
 */
val bebasneue: FontFamily = FontFamily(
    listOf(
        Font(
            resId = R.font.bebasneue_regular,
            weight = FontWeight.Normal,
            style = FontStyle.Normal
        )
    )
)

/**
 * A static local means replacing the provided typography recomposes the whole subtree, not just
 * the readers. It falls back to a default GolfTypography when none is provided.
 */
val LocalTypography: ProvidableCompositionLocal<GolfTypography> = staticCompositionLocalOf { GolfTypography() }

/**
 * For example, 16.spScaled is 16.sp normally and 59.2.sp on kiosk, since 16 × 3.7 = 59.2.
 */
val Int.spScaled get() = sp.flavorFontScale()

// Kiosk screens use a larger text scale
fun TextUnit.flavorFontScale() = if (isKiosk()) this * 3.7f else this
