/*
 * Holds an error body from score creation: a list of adjscore entries and a message, both empty by
 * default.
 */
package ca.renbedor.app.usecase.score.createscore

import kotlinx.serialization.Serializable

@Serializable
data class CreateScoreErrorResponse(
    val adjscore: List<String> = emptyList(),
    val message: String = "",
)
