/*
 * Turns the stored hole-by-hole round into a shared stream of summary view data and sends every
 * edit back to the score repository. The stream pairs the score with its media, looks up the
 * member behind the first player, and rebuilds the whole summary on each change. Each update
 * method reads the current score once, stores a changed copy and so makes the stream emit again.
 * submitScoreState reads the same score and reports the first rule that blocks submission.
 */
package ca.renbedor.app.usecase.score.summary.roundsummary

import ca.renbedor.app.extensions.mapDataStateData
import ca.renbedor.app.helper.formatter.NumberFormatter
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.HoleByHolePlayer
import ca.renbedor.app.model.HoleByHoleScore
import ca.renbedor.app.model.Media
import ca.renbedor.app.model.ScoreDetail
import ca.renbedor.app.model.ScoreVisibility
import ca.renbedor.app.repository.HoleByHoleScoreRepository
import ca.renbedor.app.repository.LocaleRepository
import ca.renbedor.app.repository.MemberRepository
import ca.renbedor.app.repository.SubmitHoleByHoleScoreOutcome
import ca.renbedor.app.usecase.profile.AccessLevel
import ca.renbedor.app.usecase.score.createscore.HealthStatsContainerViewData
import ca.renbedor.app.usecase.score.createscore.toModel
import ca.renbedor.app.usecase.score.summary.HoleByHoleSubmitScoreResponse
import ca.renbedor.app.usecase.score.summary.HoleByHoleSubmitScoreState
import ca.renbedor.app.usecase.score.summary.roundsummary.viewdata.RoundSummaryHeaderViewData
import ca.renbedor.app.usecase.score.summary.roundsummary.viewdata.RoundSummaryViewData
import ca.renbedor.app.usecase.score.summary.roundsummary.viewdata.ScoreVisibilityViewData
import ca.renbedor.app.usecase.score.summary.scoresummary.ScoreSummaryType
import ca.renbedor.app.usecase.score.summary.scoresummary.ScoreSummaryUseCaseHelper
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.soywiz.klock.Date
import com.soywiz.klock.DateTime
import com.soywiz.klock.ISO8601
import com.soywiz.klock.KlockLocale
import com.soywiz.klock.parseUtc
import org.reactivestreams.Publisher

/**
 * The score, member and locale repositories supply the data; i18N and numberFormatter are only
 * used to build view data.
 */
class RoundSummaryUseCaseImpl(
    private val holeByHoleScoreRepository: HoleByHoleScoreRepository,
    private val memberRepository: MemberRepository,
    private val i18N: I18N,
    private val numberFormatter: NumberFormatter,
    private val localeRepository: LocaleRepository
) : RoundSummaryUseCase {
    /**
     * Emissions without a score value are dropped, each score is paired with the current media
     * list, and an equal pair is skipped so unchanged data does not rebuild the summary. shared()
     * lets every getData subscriber reuse one upstream subscription.
     */
    private val data = holeByHoleScoreRepository.holeByHoleScore().filterNotNull { it.value }
        .safeCombine(holeByHoleScoreRepository.medias()).distinctUntilChanged().switchMap {
            // switchMap drops the member lookup for an older score once a newer pair arrives, so
            // only the latest score produces a summary.
            val score = it.first
            // The member is taken from the first player, which must be a HoleByHolePlayer; an
            // empty player list or a different player type throws here. The global Klock locale is
            // set before the played-on date is formatted below, and this also changes the default
            // for every other Klock user.
            memberRepository.member((score.playerList[0] as HoleByHolePlayer).uniqueId).mapDataStateData { member ->
                KlockLocale.default = localeRepository.locale().toKlockLocale()

                // Bundles the dates, course, round type and players that the player-list helper
                // reads.
                val scoreDetail = ScoreDetail(
                    score.startDate,
                    score.endDate,
                    score.course,
                    score.roundType,
                    score.playerList,
                )

                // The summary is built with editing and deleting turned off, full access, no
                // health stats and no incomplete-hole count. The start time must be a complete ISO
                // 8601 UTC string, and parsing throws on any other format. A missing end date
                // stays null and a null tournament flag becomes false. The main player counts as a
                // member only if the course is affiliated and the member record says so. The media
                // list comes from the second half of the combined pair.
                RoundSummaryViewData(
                    renbeDorCardId = member.renbeDorCardId,
                    null,
                    header = RoundSummaryHeaderViewData.build(
                        i18N = i18N,
                        roundType = score.roundType,
                        courseName = score.course.name,
                        playedOn = score.gameDate.format(i18N[KWordTranslation.DATE_FORMAT_FULL]),
                        playedOnInUnixMillis = score.gameDate.dateTimeDayStart.unixMillisDouble,
                    ),
                    players = ScoreSummaryUseCaseHelper.buildHoleByHolePlayerList(
                        i18N = i18N,
                        scoreDetail = scoreDetail,
                        mainPlayer = member,
                        isAnotherPlayerSummary = false,
                        scoreSummaryType = ScoreSummaryType.ROUND_SUMMARY,
                        isMainPlayerMember = score.course.isRenbeDorAffiliated && member.isMember,
                        numberFormatter = numberFormatter,
                    ),
                    skinsGame =score.skinsGame,
                    matchPlay = score.matchPlay,
                    playedAlone = score.playedAlone,
                    gameDate = score.gameDate,
                    gameStartDateTime = ISO8601.DATETIME_UTC_COMPLETE.parseUtc(score.startDate),
                    gameEndDateTime = score.endDate?.let { ISO8601.DATETIME_UTC_COMPLETE.parseUtc(it) },
                    isHoleByHole = true,
                    isBasicHoleByHole = false,
                    canEdit = false,
                    canDelete = false,
                    isTournament = score.isTournament ?: false,
                    roundType = score.roundType,
                    incompleteRoundHoleCount = null,
                    gameType = score.gameType,
                    accessLevel = AccessLevel.FULL_ACCESS,
                    medias = it.second,
                    healthStats = listOf(),
                    visibility = ScoreVisibilityViewData(
                        scoreVisibility = score.visibility,
                        memberVisibility = member.profileVisibility,
                    )
                )
            }
        }.shared()

    /**
     * Every call returns the same shared stream, so all callers observe one summary.
     */
    override fun getData(): Publisher<DataState<RoundSummaryViewData, Throwable>> {
        return data
    }

    /**
     * The media change goes straight to the repository, and the summary picks it up through the
     * medias() source combined above.
     */
    override fun addMedia(media: Media) {
        holeByHoleScoreRepository.addMedia(media)
    }

    /**
     * Removal also reaches the summary through the medias() stream.
     */
    override fun deleteMedia(media: Media) {
        holeByHoleScoreRepository.deleteMedia(media)
    }

    /**
     * Read, update, write: waits for the first non-null score, applies the flag to it and stores
     * the result, which the data stream then emits again. If no score is ever present, nothing is
     * written.
     */
    override fun updatePlayedAlone(playedAlone: Boolean) {
        Promise.from(holeByHoleScoreRepository.holeByHoleScore()
            .filterNotNull { it.value }.first()).onSuccess {
                holeByHoleScoreRepository.updateHoleByHoleScore(
                    it.withPlayedAloneUpdated(
                        playedAlone
                    )
                )
            }
    }

    /**
     * Uses the same read, update, write steps as updatePlayedAlone, here for the tournament flag.
     */
    override fun updateIsTournament(isTournament: Boolean) {
        Promise.from(holeByHoleScoreRepository.holeByHoleScore()
            .filterNotNull { it.value }.first()).onSuccess {
                holeByHoleScoreRepository.updateHoleByHoleScore(
                    it.withIsTournamentUpdated(
                        isTournament
                    )
                )
            }
    }

    /**
     * The calendar date is applied through withStartDateUpdated on the first non-null score.
     */
    override fun updateGameDate(date: Date) {
        Promise.from(holeByHoleScoreRepository.holeByHoleScore()
            .filterNotNull { it.value }.first()).onSuccess {
                holeByHoleScoreRepository.updateHoleByHoleScore(
                    it.withStartDateUpdated(
                        date
                    )
                )
            }
    }

    /**
     * The full date and time go through withStartDateTimeUpdated, following the same read, update,
     * write steps.
     */
    override fun updateGameDateTime(dateTime: DateTime) {
        Promise.from(holeByHoleScoreRepository.holeByHoleScore()
            .filterNotNull { it.value }.first()).onSuccess {
                holeByHoleScoreRepository.updateHoleByHoleScore(
                    it.withStartDateTimeUpdated(
                        dateTime
                    )
                )
            }
    }

    /**
     * A null end time is passed to withEndDateTimeUpdated as is.
     */
    override fun updateGameEndDateTime(date: DateTime?) {
        Promise.from(holeByHoleScoreRepository.holeByHoleScore()
            .filterNotNull { it.value }.first()).onSuccess {
                holeByHoleScoreRepository.updateHoleByHoleScore(
                    it.withEndDateTimeUpdated(
                        date
                    )
                )
            }
    }

    /**
     * Visibility is a plain field, so a data-class copy replaces it without a dedicated helper.
     */
    override fun updateVisibility(visibility: ScoreVisibility) {
        Promise.from(holeByHoleScoreRepository.holeByHoleScore()
            .filterNotNull { it.value }.first()).onSuccess {
                holeByHoleScoreRepository.updateHoleByHoleScore(
                    it.copy(
                        visibility = visibility,
                    )
                )
            }
    }

    /**
     * Health stats are converted to their model form when given; null sends no stats. The
     * repository's outcome promise is returned unchanged.
     */
    override fun submitRound(healthStats: HealthStatsContainerViewData?): Promise<SubmitHoleByHoleScoreOutcome> {
        return holeByHoleScoreRepository.submitHoleByHoleScore(healthStats?.toModel()) {

        }
    }

    /**
     * Returns the repository promise so the caller can wait until the deletion finishes.
     */
    override fun deleteRound(): Promise<Unit> {
        return holeByHoleScoreRepository.deleteHoleByHoleScore()
    }

    /**
     * Takes the first emission of the stored score without filtering it, so an absent score skips
     * every check and resolves VALID. The checks run in a fixed order and the first failure wins:
     * skins game, then match play, then stroke play that can still be submitted for handicap, then
     * plain stroke play followed by friends.
     */
    override fun submitScoreState() = Promise.from(holeByHoleScoreRepository.holeByHoleScore()).onSuccessReturn{ holeByHoleScoreOptional ->
        val holeByHoleScore = holeByHoleScoreOptional.value
        holeByHoleScore?.let {
            /* When SkinsGame or MatchPlay is used we can ignore friends */
                if (it.skinsGame != null) {
                    // Missing winners are reported before missing holes, and the holes without
                    // winners depend on the round type.
                    if (!it.skinsGame!!.isComplete()) return@onSuccessReturn Promise.resolve(
                        HoleByHoleSubmitScoreResponse(
                            HoleByHoleSubmitScoreState.MISSING_SKINS_GAME_WINNERS,
                            missingHoleNumbers = it.skinsGame!!.missingHoleWinners(it.roundType)
                        )
                    )

                    // The main player is checked only after scoring has started, so with no holes
                    // entered this branch falls through to VALID. Example: all skins winners are
                    // set and the main player has entered some holes but not all, which gives
                    // MISSING_MAIN_PLAYER_HOLES_SKINS_GAME with the list from
                    // mainPlayerHolesNumberNotCompleted.
                    if (it.mainPlayerScoreStarted() && !it.mainPlayerRoundCompleted()) {
                        return@onSuccessReturn Promise.resolve(
                            HoleByHoleSubmitScoreResponse(
                                HoleByHoleSubmitScoreState.MISSING_MAIN_PLAYER_HOLES_SKINS_GAME,
                                missingHoleNumbers = it.mainPlayerHolesNumberNotCompleted()
                            )
                        )
                    }
                } else if (it.matchPlay != null) {
                    // Match play follows the skins checks, except that missingHoleWinners takes no
                    // round type here.
                    if (!it.matchPlay!!.isComplete()) return@onSuccessReturn Promise.resolve(
                        HoleByHoleSubmitScoreResponse(
                            HoleByHoleSubmitScoreState.MISSING_MATCH_PLAY_WINNERS,
                            missingHoleNumbers = it.matchPlay!!.missingHoleWinners()
                        )
                    )
                    // Friends are never checked in this branch: a complete match play with an
                    // unstarted or complete main round resolves VALID.
                    if (it.mainPlayerScoreStarted() && !it.mainPlayerRoundCompleted())
                        return@onSuccessReturn Promise.resolve(
                            HoleByHoleSubmitScoreResponse(
                                HoleByHoleSubmitScoreState.MISSING_MAIN_PLAYER_HOLES_MATCH_PLAY_GAME,
                                missingHoleNumbers = it.mainPlayerHolesNumberNotCompleted()
                            )
                        )
                } else if (it.mainPlayerRoundNotCompletedButSubmittableForHandicap()) {
                    // Reached only when there is no skins game or match play. A round that is
                    // incomplete but submittable for handicap is reported here, before the plain
                    // incomplete check below.
                    return@onSuccessReturn Promise.resolve(
                        HoleByHoleSubmitScoreResponse(
                            HoleByHoleSubmitScoreState.MISSING_MAIN_PLAYER_HOLES_SUBMITTABLE_STROKE_PLAY,
                            missingHoleNumbers = it.mainPlayerHolesNumberNotCompleted()
                        )
                    )
                } else {
                    // Gaps in the main player's holes are reported first, so friends are checked
                    // only once the main round is complete.
                    if (!it.mainPlayerRoundCompleted()) {
                        return@onSuccessReturn Promise.resolve(
                            HoleByHoleSubmitScoreResponse(
                                HoleByHoleSubmitScoreState.MISSING_MAIN_PLAYER_HOLES_STROKE_PLAY,
                                missingHoleNumbers = it.mainPlayerHolesNumberNotCompleted()
                            )
                        )
                    }

                    // friendHolesNumberNotCompleted is called a second time to fill in the
                    // response's hole list.
                    if (it.friendHolesNumberNotCompleted().isNotEmpty()) {
                        return@onSuccessReturn Promise.resolve(
                            HoleByHoleSubmitScoreResponse(
                                HoleByHoleSubmitScoreState.MISSING_FRIENDS_HOLES,
                                missingHoleNumbers = it.friendHolesNumberNotCompleted()
                            )
                        )
                    }
                }
        }


        // Reached when the score is absent or when no check returned early.
        return@onSuccessReturn Promise.resolve(HoleByHoleSubmitScoreResponse(HoleByHoleSubmitScoreState.VALID))
    }
}
