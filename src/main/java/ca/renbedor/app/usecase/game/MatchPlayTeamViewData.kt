/*
 * Holds the players forming one side of a match play game.
 */
package ca.renbedor.app.usecase.game

import ca.renbedor.app.usecase.score.holebyhole.StartRoundPlayerViewData

data class MatchPlayTeamViewData(
    val players: List<StartRoundPlayerViewData>
)
