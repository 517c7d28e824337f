/*
 * Builds the round summary for the score history currently being edited, as a shared stream of
 * DataState view data, and forwards round deletion to the edit repository. roundSummary combines
 * the score in editing with the logged user and works out whether the score belongs to someone
 * else. It then chains health stats, the member, the friends list and the medias into one
 * RoundSummaryViewData. Each switchMap drops its previous inner stream when upstream changes, so
 * only the latest score and user drive the output. Hole-by-hole scores and stroke-only scores
 * yield the same view data type, filled from different sources, and accessLevel decides what
 * another member's viewer may see.
 */
package ca.renbedor.app.usecase.score.summary.scoresummary

import ca.renbedor.app.extensions.combineAndMerge
import ca.renbedor.app.extensions.mapDataStateData
import ca.renbedor.app.helper.extensions.multiLet
import ca.renbedor.app.helper.formatter.NumberFormatter
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.FriendsData
import ca.renbedor.app.model.HoleByHoleGameType
import ca.renbedor.app.model.MemberProfileVisibility
import ca.renbedor.app.model.RoundType
import ca.renbedor.app.model.ScoreDataType
import ca.renbedor.app.model.ScoreDetail
import ca.renbedor.app.model.ScoreVisibility
import ca.renbedor.app.model.User
import ca.renbedor.app.repository.EditMemberScoreHistoryRepository
import ca.renbedor.app.repository.FriendRepository
import ca.renbedor.app.repository.HealthStatsRepository
import ca.renbedor.app.repository.LocaleRepository
import ca.renbedor.app.repository.MemberRepository
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.stream.Optional
import ca.renbedor.app.usecase.healthstats.toViewData
import ca.renbedor.app.usecase.member.scorehistory.courseDisplayName
import ca.renbedor.app.usecase.profile.AccessLevel
import ca.renbedor.app.usecase.score.summary.roundsummary.viewdata.RoundSummaryHeaderViewData
import ca.renbedor.app.usecase.score.summary.roundsummary.viewdata.RoundSummaryViewData
import ca.renbedor.app.usecase.score.summary.roundsummary.viewdata.ScoreVisibilityViewData
import ca.renbedor.app.vmd.util.stateDataError

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.soywiz.klock.ISO8601
import com.soywiz.klock.KlockLocale
import com.soywiz.klock.parseUtc

import org.reactivestreams.Publisher

/**
 * Holds only injected repositories and formatters, with no mutable fields, but each emission of
 * roundSummary writes the global KlockLocale.default.
 */
internal class ScoreSummaryUseCaseImpl(
    private val i18N: I18N,
    private val tokenRepository: TokenRepository,
    private val editMemberScoreHistoryRepository: EditMemberScoreHistoryRepository,
    private val memberRepository: MemberRepository,
    private val friendRepository: FriendRepository,
    private val numberFormatter: NumberFormatter,
    private val localeRepository: LocaleRepository,
    private val healthStatsRepository: HealthStatsRepository,
) : ScoreSummaryUseCase {

    // Date format for "Played On": full date format when the score is shown completely,
    // month-year format otherwise.
    private fun dateFormatForPlayedOn(showComplete: Boolean): String =
        if (showComplete) i18N.get(KWordTranslation.DATE_FORMAT_FULL)
        else "MMM yyyy"

    // =========================================================
    // 1. roundSummary — builds the round summary view data
    // =========================================================
    override fun roundSummary(scoreSummaryType: ScoreSummaryType): Publisher<DataState<RoundSummaryViewData, Throwable>> {
        // The pair re-emits only when the score in editing or the logged user actually changes,
        // and the whole chain is shared so several subscribers reuse one upstream subscription.
        return editMemberScoreHistoryRepository.memberScoreHistoryInEditing()
            .safeCombine(tokenRepository.loggedUser)
            .distinctUntilChanged()
            .switchMap { (memberScoreHistoryInEditing, loggedUser) ->
                val memberScoreHistory = memberScoreHistoryInEditing.memberScoreHistory
                // computedData may be null, and every read below falls back: the header round type
                // becomes EIGHTEEN_HOLES, the view data round type NO_SELECTION, and the dates
                // become an empty string and 0.0.
                val computedData = memberScoreHistory.computedData
                // True when nobody is logged in or the card ids differ; with a null computedData
                // the null card id never equals the user's, so the score counts as another
                // member's. Example: logged card "A", score card "B" gives true.
                val isOtherMember = loggedUser !is User.Value || computedData?.renbeDorCardId != loggedUser.renbeDorCardId
                // A score id is used only for the logged member's own score, and only when the
                // summary type is SCORE_SUMMARY.
                val shouldUseScoreId = !isOtherMember && scoreSummaryType == ScoreSummaryType.SCORE_SUMMARY
                // When that condition fails, scoreId stays null, so no health stats query is
                // built.
                val scoreId = if (shouldUseScoreId)
                    // Fallback order is originalScoreId, then id, then gameScoreId; if all three
                    // are null, scoreId is null as well.
                    memberScoreHistory.originalScoreId ?: memberScoreHistory.id ?: memberScoreHistory.gameScoreId
                else null
                // Health stats are only queried for the logged member's own score summary
                val healthStatsPublisher = multiLet(scoreId, computedData?.renbeDorCardId) { id, renbeDorCardId ->
                    healthStatsRepository.queryGameHealthStats(renbeDorCardId, id.toString())
                } ?: just(stateDataError(Throwable()))
                // The DataState is reduced to an Optional of its value, so that a state carrying
                // no value still lets the summary build, with healthStats ending as an empty list.
                // distinctUntilChanged keeps repeated identical stats from restarting the member,
                // friends and media streams.
                healthStatsPublisher
                    .map { Optional(it.value) }
                    .distinctUntilChanged()
                    .switchMap { optionalHealthStats ->
                        combineAndMerge(
                            memberRepository.member(computedData?.renbeDorCardId ?: ""),
                            friendRepository.myFriends(),
                            editMemberScoreHistoryRepository.medias()
                        )
                            .mapDataStateData { (member, friendsContainer, mediaList) ->
                                KlockLocale.default = localeRepository.locale().toKlockLocale()

                                // KlockLocale.default is set on the line above, before any date
                                // formatting or parsing in this block, so playedOn is formatted in
                                // the app locale. Because it is a global, the setting also holds
                                // for any other Klock formatting in the process.
                                val holeByHole = memberScoreHistory.gameScoreDetail?.holeByHole
                                // A present holeByHole chooses the full hole-by-hole summary;
                                // otherwise the summary is built from computedData alone.
                                if (holeByHole != null) {
                                    // Course, dates and players come from the hole-by-hole record,
                                    // while every total comes from computedData; each total is
                                    // null when computedData is null.
                                    val scoreDetailData = ScoreDetail(
                                        startDate = holeByHole.startDate,
                                        endDate = holeByHole.endDate,
                                        course = holeByHole.course,
                                        roundType = holeByHole.roundType,
                                        playerList = holeByHole.playerList,
                                        grossScore = computedData?.grossScore,
                                        adjustedGrossScore = computedData?.adjustedScore,
                                        differential = computedData?.differential,
                                        adjustedDifferential = computedData?.adjustedDifferential,
                                        scoreToPar = computedData?.scoreToPar,
                                        pccAdjustment = computedData?.pccAdjustment
                                    )

                                    // roundId here is effectiveIdForSocial, whereas the
                                    // stroke-only branch uses id. startDate is parsed as complete
                                    // ISO 8601 UTC, and endDate only when present.
                                    // isMainPlayerMember needs both an affiliated course and a
                                    // member. The played-on format depends on showCompleted: true
                                    // uses the translated full date format, false uses "MMM yyyy",
                                    // showing only month and year. isBasicHoleByHole is always
                                    // false in this branch. The logged member's own score always
                                    // gets FULL_ACCESS.
                                    RoundSummaryViewData(
                                        renbeDorCardId = memberScoreHistory.renbeDorCardId,
                                        roundId = memberScoreHistory.effectiveIdForSocial,
                                        header = RoundSummaryHeaderViewData.build(
                                            i18N = i18N,
                                            roundType = computedData?.roundType ?: RoundType.EIGHTEEN_HOLES,
                                            courseName = courseDisplayName(computedData?.courseName, i18N, memberScoreHistoryInEditing.showCompleted),
                                            playedOn = computedData?.playedOn?.format(dateFormatForPlayedOn(memberScoreHistoryInEditing.showCompleted)) ?: "",
                                            playedOnInUnixMillis = computedData?.playedOn?.dateTimeDayStart?.unixMillisDouble ?: 0.0
                                        ),
                                        players = ScoreSummaryUseCaseHelper.buildHoleByHolePlayerList(
                                            i18N = i18N,
                                            scoreDetail = scoreDetailData,
                                            mainPlayer = member,
                                            isAnotherPlayerSummary = isOtherMember,
                                            scoreSummaryType = scoreSummaryType,
                                            isMainPlayerMember = holeByHole.course.isRenbeDorAffiliated && member.isMember,
                                            numberFormatter = numberFormatter,
                                            loggedUserRenbeDorCardId = (loggedUser as? User.Value)?.renbeDorCardId
                                        ),
                                        skinsGame = holeByHole.skinsGame,
                                        matchPlay = holeByHole.matchPlay,
                                        playedAlone = holeByHole.playedAlone,
                                        gameDate = holeByHole.gameDate,
                                        gameStartDateTime = ISO8601.DATETIME_UTC_COMPLETE.parseUtc(holeByHole.startDate),
                                        gameEndDateTime = holeByHole.endDate?.let { ISO8601.DATETIME_UTC_COMPLETE.parseUtc(it) },
                                        isHoleByHole = memberScoreHistory.isHoleByHole,
                                        isBasicHoleByHole = false,
                                        canEdit = memberScoreHistory.canEditInApp(),
                                        canDelete = memberScoreHistory.canDeleteInApp(),
                                        isTournament = holeByHole.isTournament ?: false,
                                        roundType = computedData?.roundType ?: RoundType.NO_SELECTION,
                                        incompleteRoundHoleCount = computedData?.incompleteRoundHoleCount,
                                        gameType = holeByHole.gameType,
                                        accessLevel = if (isOtherMember) accessLevel(
                                            member.profileVisibility,
                                            friendsContainer.data,
                                            member.renbeDorCardId
                                        ) else AccessLevel.FULL_ACCESS,
                                        medias = mediaList,
                                        healthStats = optionalHealthStats.value?.toViewData()?.statistics ?: emptyList(),
                                        visibility = ScoreVisibilityViewData(
                                            scoreVisibility = holeByHole.visibility,
                                            memberVisibility = member.profileVisibility,
                                        ),
                                    )
                                } else {
                                    // Stroke-only score
                                    RoundSummaryViewData(
                                        renbeDorCardId = memberScoreHistory.renbeDorCardId,
                                        roundId = memberScoreHistory.id,
                                        header = RoundSummaryHeaderViewData.build(
                                            i18N = i18N,
                                            roundType = computedData?.roundType ?: RoundType.EIGHTEEN_HOLES,
                                            courseName = courseDisplayName(computedData?.courseName, i18N, memberScoreHistoryInEditing.showCompleted),
                                            playedOn = computedData?.playedOn?.format(dateFormatForPlayedOn(memberScoreHistoryInEditing.showCompleted)) ?: "",
                                            playedOnInUnixMillis = computedData?.playedOn?.dateTimeDayStart?.unixMillisDouble ?: 0.0
                                        ),
                                        players = listOf(
                                            ScoreSummaryUseCaseHelper.buildScorePlayer(
                                                i18N,
                                                member,
                                                computedData,
                                            )
                                        ),
                                        skinsGame = null,
                                        matchPlay = null,
                                        playedAlone = computedData?.isPlayedAlone ?: true,
                                        gameStartDateTime = null,
                                        gameEndDateTime = null,
                                        gameDate = computedData?.playedOn,
                                        isHoleByHole = memberScoreHistory.isHoleByHole,
                                        isBasicHoleByHole = memberScoreHistory.scoreDataType() == ScoreDataType.HOLE_BY_HOLE_BASIC,
                                        canEdit = memberScoreHistory.canEditInApp(),
                                        canDelete = memberScoreHistory.canDeleteInApp(),
                                        isTournament = computedData?.isTournament ?: false,
                                        roundType = computedData?.roundType ?: RoundType.NO_SELECTION,
                                        incompleteRoundHoleCount = null,
                                        gameType = HoleByHoleGameType.STROKE_PLAY,
                                        accessLevel = if (isOtherMember) accessLevel(
                                            member.profileVisibility,
                                            friendsContainer.data,
                                            member.renbeDorCardId

                                        ) else AccessLevel.FULL_ACCESS,
                                        medias = mediaList,
                                        healthStats = optionalHealthStats.value?.toViewData()?.statistics ?: emptyList(),
                                        visibility = ScoreVisibilityViewData(
                                            scoreVisibility = computedData?.visibility ?: ScoreVisibility.PUBLIC,
                                            memberVisibility = member.profileVisibility,
                                        ),
                                    )
                                }
                            }
                    }
            }.shared()
    }

    /**
     * The when is used as an expression, so its two branches cover every MemberProfileVisibility
     * value. The result is computed only for another member's score.
     */
    private fun accessLevel(
        profileVisibility: MemberProfileVisibility,
        friendsData: FriendsData,
        renbeDorCardId: String
    ) = when (profileVisibility) {
        // A public profile grants full access, whatever the friends data holds.
        MemberProfileVisibility.PUBLIC -> AccessLevel.FULL_ACCESS
        // A friends-only profile grants full access only when the member's card id appears in the
        // friends data.
        MemberProfileVisibility.FRIENDS_ONLY -> {
            // Only the following list is searched, and the first entry whose memberCardId matches
            // is enough. Example: following holds card "B" and the member's card is "B", so
            // isFriend is true; an empty following list gives false.
            val isFriend = friendsData.following.firstOrNull() {
                // The comparison is exact string equality on card ids, so differing case or
                // padding counts as no match.
                it.memberCardId == renbeDorCardId
            } != null
            // The result is a binary choice; no other access level arises for a friends-only
            // profile.
            if (isFriend) {
                // A friend sees the same level as a viewer of a public profile.
                AccessLevel.FULL_ACCESS
            } else {
                // A non-friend gets LIMITED, which RoundSummaryViewData carries as accessLevel
                // alongside the rest of the summary.
                AccessLevel.LIMITED
            }
        }
    }

    /**
     * Takes no id, so which round is removed depends on what the edit repository currently holds.
     */
    override fun deleteRound(): Promise<Unit> {
        // The repository's Promise is returned unchanged, so callers see its completion or failure
        // directly.
        return editMemberScoreHistoryRepository.delete()
    }
}
