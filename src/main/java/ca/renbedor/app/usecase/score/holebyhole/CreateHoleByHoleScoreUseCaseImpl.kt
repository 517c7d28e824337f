package ca.renbedor.app.usecase.score.holebyhole

import ca.renbedor.app.model.GameSetupScoringSettings
import ca.renbedor.app.model.GameSetupScoringType
import ca.renbedor.app.model.MatchPlayGameSettings
import ca.renbedor.app.model.MatchPlayGameType
import ca.renbedor.app.model.SkinsGameGameType
import ca.renbedor.app.usecase.game.MatchPlayTeamViewData

/**
 * Maps the setup screen choices to a match play type. A null result means the choices do not form
 * a valid game.
 */
internal fun buildMatchPlayGameType(
    teams: List<MatchPlayTeamViewData>,
    scoringSettings: GameSetupScoringSettings,
    scoringType: GameSetupScoringType?,
    gameSettings: MatchPlayGameSettings?
): MatchPlayGameType? {
    // Manual scoring wins over everything else, so scoringType and gameSettings are not read in
    // that case.
    if (scoringSettings == GameSetupScoringSettings.MANUAL) {
        return MatchPlayGameType.MANUAL_SCORING
    }
    if (scoringType == null) {
        return null // data returned not valid
    }
    // The count is over the players of every team, so two teams of two give 4 and count as
    // four-ball. Any other total, such as 2 or 3, falls back to the combined types.
    val isFourBall = teams.sumOf { it.players.size } == 4
    return when (scoringType) {
        GameSetupScoringType.GROSS -> {
            if (!isFourBall) {
                MatchPlayGameType.AUTOMATIC_GROSS_COMBINED
            } else {
                // For four-ball, a null gameSettings makes the whole result null. Every value
                // other than COMBINED maps to a low-player type.
                gameSettings?.let {
                    if (it == MatchPlayGameSettings.COMBINED) {
                        MatchPlayGameType.AUTOMATIC_GROSS_COMBINED
                    } else {
                        MatchPlayGameType.AUTOMATIC_GROSS_LOW_PLAYER
                    }
                }
            }
        }

        else -> {
            if (!isFourBall) {
                MatchPlayGameType.AUTOMATIC_NET_SCORE_COMBINED
            } else {
                gameSettings?.let {
                    if (it == MatchPlayGameSettings.COMBINED) {
                        MatchPlayGameType.AUTOMATIC_NET_SCORE_COMBINED
                    } else {
                        MatchPlayGameType.AUTOMATIC_NET_SCORE_LOW_PLAYER
                    }
                }
            }
        }
    }
}

/**
 * Maps the setup choices to a skins type. As in buildMatchPlayGameType, manual wins and a null
 * scoringType without manual gives null.
 */
internal fun buildSkinGameSetting(
    scoringSettings: GameSetupScoringSettings,
    scoringType: GameSetupScoringType?
): SkinsGameGameType? {
    return when {
        scoringSettings == GameSetupScoringSettings.MANUAL -> {
            SkinsGameGameType.MANUAL_SCORING
        }
        scoringType == null -> {
            null // data returned not valid
        }
        scoringType == GameSetupScoringType.NET -> {
            SkinsGameGameType.AUTOMATIC_NET_SCORE
        }
        else -> {
            SkinsGameGameType.AUTOMATIC_GROSS
        }
    }
}
