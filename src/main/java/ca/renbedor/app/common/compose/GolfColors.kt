/*
 * Adds named colors to Color.Companion as extension properties, so Compose code can write
 * Color.NavyBlue and similar names. Each getter builds a new Color from a 32-bit ARGB literal on
 * every read instead of caching it. A few names are aliases that read another extension, so they
 * follow whatever that target returns. The groups are only marked by line comments, and nothing in
 * the code ties a color to its group.
 */
package ca.renbedor.app.common.compose

import androidx.compose.ui.graphics.Color

/**
 * AlmostBlack and Darkness use the same literal but are separate constants, so editing one does
 * not change the other.
 */
val Color.Companion.AlmostBlack get() = Color(0xFF121B10)

// Primary colors
val Color.Companion.NavyBlue get() = Color(0xFF016AC3)
val Color.Companion.KlaxosaurBlue get() = Color(0xFF2A82CD)
/**
 * Kotlin accepts both the 0x and 0X hex prefixes, so the mixed casing in this file has no effect
 * on the values.
 */
val Color.Companion.NavyBlueDark get() = Color(0XFF003F74)
val Color.Companion.MagneticBlue get() = Color(0XFF044B87)
val Color.Companion.BabyBlue get() = Color(0XFFF4FAFF)
val Color.Companion.BabyBlueDark get() = Color(0XFFE4F0FA)
val Color.Companion.EternalCherry get() = Color(0XFFD90047)
val Color.Companion.BabyEternalCherry get() = Color(0XFFFDF2F6)
val Color.Companion.BabyEternalCherryDark get() = Color(0XFFF9D6E2)
val Color.Companion.EternalCherryDark get() = Color(0XFF5D011F)
val Color.Companion.Lifeline get() = Color(0XFF930131)

// Secondary colors
val Color.Companion.FuchsiaRed get() = Color(0XFFAC3470)
val Color.Companion.TamarakYellow get() = Color(0XFFF3E353)
val Color.Companion.Sunrise get() = Color(0XFFFFDA00)
val Color.Companion.Tuatara get() = Color(0XFF434343)

// Neutral colors
val Color.Companion.BorderGrey get() = Color(0XFFD6D4D4)
val Color.Companion.LightGrey get() = Color(0XFF747D8B)
val Color.Companion.LilyGrey get() = Color(0XFFEAEAEA)
/**
 * GreyMid has no literal of its own: it reads LilyGrey, so changing LilyGrey also changes GreyMid.
 */
val Color.Companion.GreyMid get() = Color.LilyGrey
val Color.Companion.DarkGrey get() = Color(0XFF686868)
val Color.Companion.BermudaGrass get() = Color(0XFFDAE7F1)

// Sport
val Color.Companion.GreyBlue get() = Color.LightGrey
/**
 * GreyBlueLight and DarkerWhite share one literal but are defined separately. GreyBlue, just
 * above, reads LightGrey in the same way that GreyMid reads LilyGrey.
 */
val Color.Companion.GreyBlueLight get() = Color(0XFFF8F8FB)

// Map
val Color.Companion.ShadowMountain get() = Color(0XFF575757)

// Greys
val Color.Companion.Dugong get() = Color(0XFF707070)
val Color.Companion.Thunderbird get() = Color(0XFFB5121B)
/**
 * GolfRed is an alias of Thunderbird, so the two always produce equal colors.
 */
val Color.Companion.GolfRed get() = Color.Thunderbird
val Color.Companion.LightRed get() = Color(0XFFFEE5E5)
val Color.Companion.LightBlue get() = Color(0XFFEAF0FF)
val Color.Companion.Astronaut get() = Color(0XFF2D3F80)
val Color.Companion.DarkerWhite get() = Color(0XFFF8F8FB)

val Color.Companion.Darkness get() = Color(0XFF121B10)
val Color.Companion.WhiteSmoke get() = Color(0XFFF5F5F5)
val Color.Companion.DissolvedDenim get() = Color(0XFFE1ECF6)
val Color.Companion.ErrorRed get() = Color(0XFFC61821)
val Color.Companion.DarkerRed get() = Color(0XFF94141B)
val Color.Companion.GolfPink get() = Color(0XFFFEE7E8)

// Purple & Blue
val Color.Companion.WaterSlide get() = Color(0XFFD2F2EA)
val Color.Companion.CoolJazz get() = Color(0XFFBEEADF)
val Color.Companion.PlantainGreen get() = Color(0XFF36665A)


// Green
val Color.Companion.PrimaryGreen get() = Color(0XFF478978)
val Color.Companion.DarkGreen get() = Color(0XFF537D8D)

// Pastel Blue
val Color.Companion.BlossomBlue get() = Color(0XFFABCAED)
val Color.Companion.BlueRice get() = Color(0XFFB5D3F5)
val Color.Companion.BlueHighlight get() = Color(0XFF2D478B)

// Tropical
val Color.Companion.HibiscusPetal get() = Color(0XFFEBACAC)

val Color.Companion.PreciousPink get() = Color(0XFFF5B5B5)

val Color.Companion.SeattleRed get() = Color(0XFF811E26)
val Color.Companion.SpiceIsNice get() = Color(0XFFEACFA5)

val Color.Companion.TahitianSand get() = Color(0XFFF5DCB5)

val Color.Companion.HairyBrown get() = Color(0XFF734C0F)

val Color.Companion.WeekendGardener get() = Color(0XFF9FE7A2)

// Pastel Green
val Color.Companion.SpringSlumberGreen get() = Color(0XFFB5F5B8)
val Color.Companion.Ficus get() = Color(0XFF365737)

val Color.Companion.Uranus get() = Color(0XFFA9E6E9)
val Color.Companion.IceCitadel get() = Color(0XFFB5F2F5)

val Color.Companion.HolyWater get() = Color(0XFF487173)

val Color.Companion.FacebookBlue get() = Color(0XFF1877F2)
val Color.Companion.PrimaryBlue get() = Color(0XFF223060)

// Achievements
val Color.Companion.HexC7C7CC get() = Color(0xFFC7C7CC)
val Color.Companion.AchievementLightBlue get() = Color(0XFFD7F1FF)
/**
 * Uses the same RGB as AchievementLightBlue, but the top byte is 4D instead of FF, so this color
 * is partly transparent rather than opaque.
 */
val Color.Companion.AchievementTransparentLightBlue get() = Color(0X4DD7F1FF)
