/*
 * Models the score section as a sealed choice between an entered score and no score yet.
 */
package ca.renbedor.app.viewmodels.score.createscore

import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotImageResource
import com.dralanor.pilot.components.content.PilotTextImageContent

import kotlinx.coroutines.flow.StateFlow

sealed interface CreateScoreScoreSectionContent {
    /**
     * roundDetails is a StateFlow, so the details can update without replacing this state.
     */
    data class Score(
        val scoreButton: PilotButton<PilotTextImageContent>,
        val deleteButton: PilotButton<PilotImageResource>?,
        val roundDetails: StateFlow<CreateScoreRoundDetails>?,
    ) : CreateScoreScoreSectionContent

    /**
     * Only the hole-by-hole button is required here; the post button and warning may be null.
     */
    data class NoScore(
        val postScoreButton: PilotButton<CreateScoreButtonContent>?,
        val holeByHoleButton: PilotButton<CreateScoreButtonContent>,
        val warningMessage: PilotTextImageContent?,
    ) : CreateScoreScoreSectionContent
}
