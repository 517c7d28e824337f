/*
 * Records one hole in a member's score history, where only the hole number is required.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

/**
 * When decoding, absent keys fall back to null, but a missing number fails.
 */
@Serializable
data class MemberScoreHistoryHoleScore(
    val number: Int,
    val gross: Int? = null,
    val adjScore: Int? = null,
    val putts: Int? = null,
    val puttLength: Int? = null,
    val golfClub: GolfClub? = null,
    val drive: Int? = null,
    val fir: FairwaysShotType? = null,
    val upDown: Boolean? = null,
    val penalty: Int? = null,
    val gir: Boolean? = null,
)
