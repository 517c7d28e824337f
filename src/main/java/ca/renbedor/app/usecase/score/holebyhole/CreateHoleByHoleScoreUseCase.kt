/*
 * Declares the entry points that start a hole-by-hole round for stroke play, match play or skins,
 * each returning a Promise<Unit>, plus a read and a write of the GPS-map preference.
 */
package ca.renbedor.app.usecase.score.holebyhole

import ca.renbedor.app.model.GameSetupScoringSettings
import ca.renbedor.app.model.GameSetupScoringType
import ca.renbedor.app.model.MatchPlayGameSettings
import ca.renbedor.app.model.RoundType
import ca.renbedor.app.usecase.game.MatchPlayTeamViewData

import com.dralanor.trikot.streams.reactive.promise.Promise

interface CreateHoleByHoleScoreUseCase {

    fun createHoleByHoleStrokePlay(
        courseId: Int,
        teeId: Int,
        roundType: RoundType,
        friendsViewData: List<StartRoundPlayerViewData> = emptyList(),
        downloadGpsData: Boolean
    ): Promise<Unit>

    /**
     * Takes teams instead of a friends list; the implementation treats the first player of the
     * first team as the logged-in user and every other team player as a friend.
     */
    fun createHoleByHoleMatchPlayGame(
        courseId: Int,
        teeId: Int,
        roundType: RoundType,
        downloadGpsData: Boolean,
        teams: List<MatchPlayTeamViewData>,
        scoringSettings: GameSetupScoringSettings,
        scoringType: GameSetupScoringType?,
        gameSettings: MatchPlayGameSettings?
    ): Promise<Unit>

    fun createHoleByHoleSkinsGame(
        courseId: Int,
        teeId: Int,
        roundType: RoundType,
        friendsViewData: List<StartRoundPlayerViewData> = emptyList(),
        downloadGpsData: Boolean,
        skinAmounts: Map<Int, Int>,
        scoringSettings: GameSetupScoringSettings,
        scoringType: GameSetupScoringType?
    ): Promise<Unit>

    fun saveUseGpsMap(useGpsMap: Boolean)

    fun useGpsMap(): Boolean

}
