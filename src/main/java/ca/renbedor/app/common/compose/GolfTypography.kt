/*
 * Defines the app's text styles and makes them available through LocalTypography. Every size in
 * GolfTypography goes through spScaled, which turns an Int into sp and multiplies it by 3.7 when
 * isKiosk() is true, so one set of style defaults serves both normal and kiosk screens. The theme
 * composables each provide a new GolfTypography, and code that reads the local without any
 * provider gets a default instance from the static local's factory.
 */
package ca.renbedor.app.common.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import ca.renbedor.app.R

/**
 * Registers three weights of one family; the styles below ask only for Normal, Medium or Bold, so
 * each maps to its own font file.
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
 * Only a regular face is registered here, and none of the GolfTypography defaults refer to this
 * family.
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
 * Static local: providing a different value recomposes everything beneath the provider rather than
 * just the readers, which suits a value set once per theme. The fallback builds default styles, so
 * reading it outside a theme still works.
 */
val LocalTypography: ProvidableCompositionLocal<GolfTypography> = staticCompositionLocalOf { GolfTypography() }

/**
 * Extension getter, so the kiosk check runs each time it is read. Example: 12.spScaled gives 12.sp
 * on a normal screen and 44.4.sp (12 × 3.7) on a kiosk.
 */
val Int.spScaled get() = sp.flavorFontScale()

// Kiosk screens use a larger text scale
fun TextUnit.flavorFontScale() = if (isKiosk()) this * 3.7f else this

/**
 * All defaults are evaluated when an instance is built, so the kiosk scale is fixed for the life
 * of that instance; for example, largeHeader is 64.sp normally or 236.8.sp on a kiosk. Because
 * this is a data class, one style can be replaced with copy(header1 = ...) while the rest are
 * kept. The button style sets no family and falls back to the platform default.
 */
data class GolfTypography(
    val body1: TextStyle = TextStyle(
        fontSize = 12.spScaled,
        fontWeight = FontWeight.Normal,
        fontFamily = helveticaneue
    ),
    val body2: TextStyle = TextStyle(
        fontSize = 14.spScaled,
        fontWeight = FontWeight.Normal,
        fontFamily = helveticaneue
    ),
    val bodySmallMedium: TextStyle = TextStyle(
        fontSize = 12.spScaled,
        fontWeight = FontWeight.Medium,
        fontFamily = helveticaneue
    ),
    val bodyMediumBold: TextStyle = TextStyle(
        fontSize = 14.spScaled,
        fontWeight = FontWeight.Bold,
        fontFamily = helveticaneue
    ),
    val bodyMediumMedium: TextStyle = TextStyle(
        fontSize = 14.spScaled,
        fontWeight = FontWeight.Medium,
        fontFamily = helveticaneue
    ),
    val bodyMediumRegular: TextStyle = TextStyle(
        fontSize = 14.spScaled,
        fontWeight = FontWeight.Normal,
        fontFamily = helveticaneue
    ),
    val bodySmallBold: TextStyle = TextStyle(
        fontSize = 12.spScaled,
        fontWeight = FontWeight.Bold,
        fontFamily = helveticaneue
    ),
    val bodySmallRegular: TextStyle = TextStyle(
        fontSize = 12.spScaled,
        fontWeight = FontWeight.Normal,
        fontFamily = helveticaneue
    ),

    val bodyExtraSmallBold: TextStyle = TextStyle(
        fontSize = 10.spScaled,
        fontWeight = FontWeight.Bold,
        fontFamily = helveticaneue
    ),

    val bodyExtraSmallRegular: TextStyle = TextStyle(
        fontSize = 10.spScaled,
        fontWeight = FontWeight.Normal,
        fontFamily = helveticaneue
    ),
    val bodyLargeRegular: TextStyle = TextStyle(
        fontSize = 16.spScaled, // body large regular = 16
        fontWeight = FontWeight.Normal,
        fontFamily = helveticaneue
    ),
    val bodyLargeBold: TextStyle = TextStyle(
        fontSize = 16.spScaled, // body large bold = 16
        fontWeight = FontWeight.Bold,
        fontFamily = helveticaneue
    ),
    val subtitle: TextStyle = TextStyle(
        fontSize = 14.spScaled,
        fontWeight = FontWeight.Medium,
        fontFamily = helveticaneue
    ),
    val subtitle2: TextStyle = TextStyle(
        fontSize = 12.spScaled,
        fontWeight = FontWeight.Medium,
        fontFamily = helveticaneue
    ),
    val subtitle3: TextStyle = TextStyle(
        fontSize = 16.spScaled, // title3 = 16
        fontWeight = FontWeight.Medium,
        fontFamily = helveticaneue
    ),
    val largeHeader: TextStyle = TextStyle(
        fontSize = 64.spScaled,
        fontWeight = FontWeight.Bold,
        fontFamily = helveticaneue
    ),
    val header1: TextStyle = TextStyle(
        fontSize = 24.spScaled,
        fontWeight = FontWeight.Bold,
        fontFamily = helveticaneue
    ),
    val header2: TextStyle = TextStyle(
        fontSize = 20.spScaled,
        fontWeight = FontWeight.Bold,
        fontFamily = helveticaneue
    ),
    val header3: TextStyle = TextStyle(
        fontSize = 18.spScaled,
        fontWeight = FontWeight.Bold,
        fontFamily = helveticaneue
    ),
    val header4: TextStyle = TextStyle(
        fontSize = 17.spScaled,
        fontWeight = FontWeight.Bold,
        fontFamily = helveticaneue
    ),
    val header5: TextStyle = TextStyle(
        fontSize = 16.spScaled,
        fontWeight = FontWeight.Bold,
        fontFamily = helveticaneue
    ),
    val header6: TextStyle = TextStyle(
        fontSize = 15.spScaled,
        fontWeight = FontWeight.Bold,
        fontFamily = helveticaneue
    ),
    val header7: TextStyle = TextStyle(
        fontSize = 14.spScaled,
        fontWeight = FontWeight.Bold,
        fontFamily = helveticaneue
    ),
    val header8: TextStyle = TextStyle(
        fontSize = 13.spScaled,
        fontWeight = FontWeight.Bold,
        fontFamily = helveticaneue
    ),
    val header9: TextStyle = TextStyle(
        fontSize = 12.spScaled,
        fontWeight = FontWeight.Bold,
        fontFamily = helveticaneue
    ),
    val primaryButtonText: TextStyle = TextStyle(
        fontSize = 14.spScaled,
        fontWeight = FontWeight.Bold,
        fontFamily = helveticaneue
    ),
    val statsTitle: TextStyle = TextStyle(
        fontSize = 32.spScaled,
        fontWeight = FontWeight.Bold,
        fontFamily = helveticaneue
    ),
    val statsSubtitle: TextStyle = TextStyle(
        fontSize = 10.spScaled,
        fontWeight = FontWeight.Medium,
        fontFamily = helveticaneue
    ),
    val searchField: TextStyle = TextStyle(
        fontSize = 16.spScaled,
        fontWeight = FontWeight.Normal,
        fontFamily = helveticaneue
    ),
    val textMonoSpaceBold10: TextStyle = TextStyle(
        fontSize = 10.spScaled,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.Monospace
    ),
    // Uses the default font family
    val button:TextStyle = TextStyle(
        fontSize = 14.spScaled,
        fontWeight = FontWeight.SemiBold
    )


)
