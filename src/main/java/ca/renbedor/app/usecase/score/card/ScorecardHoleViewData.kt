/*
 * Holds the display text and flags for one scorecard row, which is either a single hole or a
 * totals row when isTotal is set.
 */
package ca.renbedor.app.usecase.score.card

import ca.renbedor.app.model.FairwaysShotType

/**
 * Only the first eight fields must be given; the per-hole stats default to null, so callers can
 * leave them out.
 */
data class ScorecardHoleViewData(
    val isTotal: Boolean,
    val title: String,
    val yards: String?,
    val handicap: String?,
    val par: String?,
    val score: ScorecardHoleScoreViewData?,
    val adjustedScore: ScorecardHoleScoreViewData?,
    val skin: String?,
    val matchPlay: String? = null,
    val drivingClub: String? = null,
    val drivingDistance: String? = null,
    val fairwayAccuracy: FairwaysShotType? = null,
    val putts: String? = null,
    val firstPuttLength: String? = null,
    val penalties: String? = null,
    val sandSave: Boolean? = null,
    val upDown: Boolean? = null,
    val greenInRegulation: Boolean? = null
)
