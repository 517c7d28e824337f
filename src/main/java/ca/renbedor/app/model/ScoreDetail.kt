/*
 * Groups a score's dates, course, round type, players and scoring figures into one value.
 */
package ca.renbedor.app.model

/**
 * Only startDate, course and roundType have no defaults.
 */
data class ScoreDetail(
    val startDate: String,
    val endDate: String? = null,
    val course: Course,
    val roundType: RoundType,
    val playerList: List<HoleByHolePlayer> = emptyList(),
    val grossScore: Int? = null,
    val adjustedGrossScore: Int? = null,
    val differential: Double? = null,
    val adjustedDifferential: Double? = null,
    val scoreToPar: Int? = null,
    val pccAdjustment: Double? = null
)
