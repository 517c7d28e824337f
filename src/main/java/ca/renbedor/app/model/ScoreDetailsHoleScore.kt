/*
 * Holds one hole's scoring stats as a serializable record in which only the hole number is
 * required.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

/**
 * Every other field defaults to null, so decoded input may omit any of them; a missing or zero
 * gross both give a null effectiveGross.
 */
@Serializable
data class ScoreDetailsHoleScore(
    val number: Int,
    val gross: Int? = null,
    val adjScore: Int? = null,
    val putts: Int? = null,
    val puttLength: Int? = null,
    val golfClub: GolfClub? = null,
    val drive: Int? = null,
    val fir: FairwaysShotType? = null,
    val upDown: Boolean? = null,
    val sandSave: Boolean? = null,
    val penalty: Int? = null,
    val gir: Boolean? = null,
) {
    // A gross of zero is treated as no score entered.
    val effectiveGross: Int?
        get() = gross?.takeIf { it != 0 }
}
