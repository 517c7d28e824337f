/*
 * Carries what a round summary shows: identifiers, header, players, optional skins and match-play
 * games, dates, edit and hole-by-hole flags, media, health stats and visibility. The getters below
 * derive values from roundType and the players list each time they are read.
 */
package ca.renbedor.app.usecase.score.summary.roundsummary.viewdata

import ca.renbedor.app.model.HoleByHoleGameType
import ca.renbedor.app.model.HoleByHoleMatchPlay
import ca.renbedor.app.model.HoleByHoleSkinsGame
import ca.renbedor.app.model.Media
import ca.renbedor.app.model.RoundType
import ca.renbedor.app.usecase.healthstats.HealthStatItemViewData
import ca.renbedor.app.usecase.profile.AccessLevel

import com.soywiz.klock.Date
import com.soywiz.klock.DateTime

/**
 * As a data class, equality and copy use only the constructor properties, not the getters below.
 */
data class RoundSummaryViewData(
    val renbeDorCardId: String,
    val roundId: Int?,
    val header: RoundSummaryHeaderViewData,
    val players: List<RoundSummaryPlayerViewData>,
    val skinsGame: HoleByHoleSkinsGame?,
    val matchPlay: HoleByHoleMatchPlay?,
    val playedAlone: Boolean,
    val gameDate: Date?,
    val gameStartDateTime: DateTime?,
    val gameEndDateTime: DateTime?,
    val isHoleByHole: Boolean,
    val isBasicHoleByHole: Boolean,
    val canEdit: Boolean,
    val canDelete: Boolean,
    val isTournament: Boolean,
    val roundType: RoundType,
    val incompleteRoundHoleCount: Int?,
    val gameType: HoleByHoleGameType,
    val accessLevel: AccessLevel,
    val medias: List<Media>,
    val healthStats: List<HealthStatItemViewData>,
    val visibility: ScoreVisibilityViewData
) {
    /**
     * Any RoundType other than EIGHTEEN_HOLES gives false.
     */
    val isEighteenHoles: Boolean
        get() = roundType == RoundType.EIGHTEEN_HOLES
    /**
     * Returns null when no player is flagged main; with several flagged, only the first is
     * returned.
     */
    val memberPlayer: RoundSummaryPlayerViewData? get() = players.firstOrNull { it.isMainPlayer }
    /**
     * Keeps list order, so a second flagged main player appears in neither property.
     */
    val otherPlayers: List<RoundSummaryPlayerViewData> get() = players.filter { !it.isMainPlayer}
}
