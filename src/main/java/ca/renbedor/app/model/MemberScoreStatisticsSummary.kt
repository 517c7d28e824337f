package ca.renbedor.app.model

import kotlinx.serialization.Serializable

/**
 * One member's summary statistics. Every field is optional and defaults to null.
 */
@Serializable
data class MemberScoreStatisticsSummary(
    val firPercent: Double? = null,
    val girPercent: Double? = null,
    val puttsPerHole: Double? = null,
    val scrambling: Double? = null,
    val par3: Double? = null,
    val par4: Double? = null,
    val par5: Double? = null,
    val albatrossPercent: Double? = null,
    val eaglePercent: Double? = null,
    val birdiePercent: Double? = null,
    val parPercent: Double? = null,
    val bogeyPercent: Double? = null,
    val doublePercent: Double? = null,
    val otherPercent: Double? = null
)
