/*
 * Models the outcome of a round submission as a serializable sealed set: either a success that
 * carries the repository's hole-by-hole outcome, or one of three failure markers.
 */
package ca.renbedor.app.vmd.roundsubmitprogress

import ca.renbedor.app.repository.SubmitHoleByHoleScoreOutcome
import kotlinx.serialization.Serializable

@Serializable
sealed interface RoundSubmitProgressResult {
    @Serializable
    data class Success(
        val outcome: SubmitHoleByHoleScoreOutcome
    ) : RoundSubmitProgressResult

    @Serializable
    data object InvalidADJGrossScore : RoundSubmitProgressResult

    @Serializable
    data object DuplicateScore : RoundSubmitProgressResult

    @Serializable
    data object GenericError : RoundSubmitProgressResult
}
