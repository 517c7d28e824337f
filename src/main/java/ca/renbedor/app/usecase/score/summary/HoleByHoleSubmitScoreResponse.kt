/*
 * Pairs a submit-readiness state with the hole numbers behind it; the list is empty unless a
 * caller supplies one.
 */
package ca.renbedor.app.usecase.score.summary

data class HoleByHoleSubmitScoreResponse(
    val state: HoleByHoleSubmitScoreState,
    val missingHoleNumbers: List<Int> = emptyList(),
)
