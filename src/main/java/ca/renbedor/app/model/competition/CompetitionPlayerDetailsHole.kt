/*
 * Holds one hole's number, par and a score that may be null, serializable via
 * kotlinx.serialization.
 */
package ca.renbedor.app.model.competition

import kotlinx.serialization.Serializable

@Serializable
data class CompetitionPlayerDetailsHole(
    val hole: Int,
    val par: Int,
    val score: Int?
)
