/*
 * Player header strings; imageUrl is nullable, and every other field is required.
 */
package ca.renbedor.app.vmd.scorecard

data class ScorecardPlayerHeaderContent(
    val imageUrl: String?,
    val initial: String,
    val name: String,
    val teeInfo: String,
    val scoreToPar: String
)
