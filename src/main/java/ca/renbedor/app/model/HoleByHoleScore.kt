/*
 * Models one hole-by-hole golf round as an immutable value: every update method returns a new
 * instance through copy(), so callers must keep the returned object. The first entry of playerList
 * is treated as the main player. Tee lookups, completion checks and current-hole selection all
 * read that player's score list. Start and end times are stored as ISO8601 complete UTC strings,
 * and the start-date updaters keep gameDate in step with them. Whether the main player has
 * finished decides both when an end date is stamped and whether the round can be submitted for
 * handicap.
 */
package ca.renbedor.app.model

import ca.renbedor.app.extensions.buildDateTime
import ca.renbedor.app.model.serializer.GolfNetDateSerializer
import com.soywiz.klock.Date
import com.soywiz.klock.DateTime
import com.soywiz.klock.DateTimeTz
import com.soywiz.klock.ISO8601
import com.soywiz.klock.parseUtc
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class HoleByHoleScore(
    @Serializable(with = GolfNetDateSerializer::class)
    val gameDate: Date,
    val startDate: String,
    val endDate: String? = null,
    val course: Course,
    val roundType: RoundType,
    val gameType: HoleByHoleGameType,
    val playedAlone: Boolean,
    val playerList: List<HoleByHolePlayer> = listOf(),
    val isTournament: Boolean? = null,
    val skinsGame: HoleByHoleSkinsGame? = null,
    val matchPlay: HoleByHoleMatchPlay? = null,
    val visibility: ScoreVisibility,
) {
    companion object {
        val DATE_NOTE_SET = Date(1900, 1, 1)

        /**
         * Same settings as GameScoreDetail's, whose JSON embeds this one.
         */
        private val json = Json {
            isLenient = true
            ignoreUnknownKeys = true
            allowSpecialFloatingPointValues = true
            useArrayPolymorphism = true
        }
    }

    /**
     * Encodes with the lenient companion Json configuration rather than the default Json instance.
     */
    fun toJson(): String = json.encodeToString(serializer(), this)

    /**
     * Indexes directly, so it throws on an empty playerList, whereas currentCourseTeeHole and
     * allCourseTeeHoles return null or empty in that case.
     */
    val mainPlayer: HoleByHolePlayer
        get() = playerList[0]

    fun getMainPlayerCourseTee() = course.getCourseTee(mainPlayer.teeId)

    /**
     * Matches on uniqueId only, so it returns the stored instance, which may differ from the
     * argument. Returns null when no player matches.
     */
    fun getPlayer(holeByHolePlayer: HoleByHolePlayer) = playerList.firstOrNull { it.uniqueId == holeByHolePlayer.uniqueId }

    /**
     * Replaces every entry whose uniqueId matches. When none matches, the list keeps the same
     * contents but a new copy is still returned.
     */
    fun withPlayerUpdated(updatedPlayer: HoleByHolePlayer): HoleByHoleScore {
        val updatedPlayerList = playerList.map { currentPlayer ->
            if (currentPlayer.uniqueId == updatedPlayer.uniqueId) {
                updatedPlayer
            } else {
                currentPlayer
            }
        }

        return copy(playerList = updatedPlayerList)
    }

    fun withEndDateUpdatedIfNeeded(): HoleByHoleScore {
        // Stamps the end date only once. An endDate that is already set is never overwritten.
        return if (shouldSaveEndDate()) {
            copy(endDate = DateTimeTz.nowLocal().format(ISO8601.DATETIME_UTC_COMPLETE))
        } else {
            this
        }
    }

    fun withSkinsUpdated(skinsGame: HoleByHoleSkinsGame): HoleByHoleScore = copy(skinsGame = skinsGame)

    fun withMatchPlayUpdated(matchPlay: HoleByHoleMatchPlay): HoleByHoleScore = copy(matchPlay = matchPlay)

    fun withPlayedAloneUpdated(playedAlone: Boolean): HoleByHoleScore = copy(playedAlone = playedAlone)

    fun withIsTournamentUpdated(isTournament: Boolean): HoleByHoleScore = copy(isTournament = isTournament)

    fun withStartDateTimeUpdated(newStartDateTime: DateTime): HoleByHoleScore = copy(
        gameDate = newStartDateTime.date,
        startDate = newStartDateTime.format(ISO8601.DATETIME_UTC_COMPLETE)
    )

    /**
     * Keeps the time of day of the existing start and end and moves both onto newStartDate. For
     * example, a start at 08:30 moved to another day becomes 08:30 on that day. startDate must be
     * in the complete UTC format, or parsing fails.
     */
    fun withStartDateUpdated(newStartDate: Date): HoleByHoleScore {
        val startTime = ISO8601.DATETIME_UTC_COMPLETE.parseUtc(startDate).time
        val endTime = endDate?.let { ISO8601.DATETIME_UTC_COMPLETE.parseUtc(it).time }

        return copy(
            gameDate = newStartDate,
            startDate = startTime.buildDateTime(newStartDate).format(ISO8601.DATETIME_UTC_COMPLETE),
            endDate = endTime?.let { it.buildDateTime(newStartDate).format(ISO8601.DATETIME_UTC_COMPLETE) }
        )
    }

    fun withEndDateTimeUpdated(endDateTime: DateTime?): HoleByHoleScore = copy(
        endDate = endDateTime?.format(ISO8601.DATETIME_UTC_COMPLETE)
    )

    // First hole still open for the current game type, or the last hole once all are done.
    fun currentCourseTeeHole(): CourseTeeHole? {
        val mainPlayer = playerList.firstOrNull() ?: return null

        // Sorts by hole number first, so firstOrNull finds the lowest hole that is still open.
        val currentHoleNumber = getMainPlayerScoreList()
            ?.sortedBy { score -> score.number }
            ?.let { scores ->
                when {
                    // The open test depends on the game type. For skins, a hole is open while it
                    // has no winner. For match play, it is open while holeWinner is null.
                    // Otherwise, it is open while gross is null. For example, with gross entered
                    // on holes 1 to 5, hole 6 is current. When every hole is settled, the last
                    // hole is returned instead.
                    skinsGame != null -> scores.firstOrNull { score -> skinsGame.holeWinners[score.number] == null }
                    matchPlay != null -> scores.firstOrNull { score ->
                        matchPlay.holeWinner(score.number) == null
                    }
                    else -> scores.firstOrNull { it.gross == null }
                } ?: scores.lastOrNull()
            }

        return currentHoleNumber?.let { course.getTeeHole(mainPlayer.teeId, it.number) }
    }

    fun allCourseTeeHoles(): List<CourseTeeHole> {
        val mainPlayer = playerList.firstOrNull() ?: return listOf()
        val mainPlayerTee = course.getCourseTee(mainPlayer.teeId)

        // If the main player's tee is not found, this yields an empty list rather than null.
        return mainPlayerTee?.holes?.sortedBy { hole -> hole.number } ?: listOf()
    }

    private fun shouldSaveEndDate(): Boolean {
        return this.endDate == null && this.mainPlayerRoundCompleted()
    }

    fun canSubmitMainPlayerRoundForHandicap(): Boolean {
        return (this.mainPlayerRoundCompleted() || this.mainPlayerRoundNotCompletedButSubmittableForHandicap())
    }

    fun mainPlayerRoundCompleted(): Boolean {
        return this.mainPlayerHolesNumberNotCompleted().isEmpty()
    }

    fun mainPlayerRoundNotCompletedButSubmittableForHandicap() =
        when {
            (this.numberOfHolesCompleted() ?: 0).let {
                // Bounds are strict, so only 10 to 17 scored holes qualify. Nine holes on an
                // eighteen-hole round do not.
                roundType == RoundType.EIGHTEEN_HOLES && it > 9 && it < 18
            } -> true
            else -> false
        }

    /**
     * Returns null when there are no players.
     */
    fun numberOfHolesCompleted(): Int? =
        this.getMainPlayerScoreList()?.count { it.gross != null }

    fun incompleteRoundHoleCount(): Int? {
        return (this.numberOfHolesCompleted() ?: 0).let {
            when {
                // Returns the count only for a partial eighteen-hole round with 1 to 17 holes
                // scored. Zero holes, a full round and any other round type give null.
                roundType == RoundType.EIGHTEEN_HOLES && it > 0 && it < 18 -> it
                else -> null
            }
        }
    }

    /**
     * Returns an empty list when there are no players, which makes mainPlayerRoundCompleted true
     * in that case.
     */
    fun mainPlayerHolesNumberNotCompleted(): List<Int> =
        this.getMainPlayerScoreList()
            ?.filter { it.gross == null }
            ?.map { it.number }
            ?: listOf()

    fun mainPlayerScoreStarted(): Boolean {
        return playerList[0].scoreList.any { it.gross != null }
    }

    /**
     * Requires at least one player, because subList(1, 0) throws on an empty list.
     */
    fun friendHolesNumberNotCompleted(): List<Int> =
        playerList.subList(1, playerList.size).flatMap { player ->
            player.scoreList.filter { it.gross == null }.map { it.number }
        }

    private fun getMainPlayerScoreList(): List<HoleScore>? = playerList.firstOrNull()?.scoreList

    /**
     * Goes through mainPlayer, so an empty playerList throws here too.
     */
    fun hasScoreForHole(holeNumber: Int) =
        this.mainPlayer.getScore(holeNumber)?.gross != null
}
