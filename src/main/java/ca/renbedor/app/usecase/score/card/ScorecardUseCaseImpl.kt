/*
 * Builds scorecard view data from one of three source streams: the shared social scorecard, the
 * member score history being edited, or the live hole-by-hole score. The editing and live streams
 * resolve the member shown on the card through MemberRepository and pick a date format. They then
 * hand the raw scores to ScorecardFactory, which builds the card. When the history being edited
 * has hole scores but no hole-by-hole detail, the editing path falls back to fetching the course,
 * and retry refreshes that same course so a failed fetch can recover. Missing ids or scores turn
 * into a single generic error state rather than an empty stream.
 */
package ca.renbedor.app.usecase.score.card

import ca.renbedor.app.extensions.prioritiseData
import ca.renbedor.app.helper.formatter.DateFormatterFactory
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.User
import ca.renbedor.app.repository.CourseRepository
import ca.renbedor.app.repository.EditMemberScoreHistoryRepository
import ca.renbedor.app.repository.HoleByHoleScoreRepository
import ca.renbedor.app.repository.MemberRepository
import ca.renbedor.app.repository.SocialScoreRepository
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.usecase.locale.LocaleUseCase
import ca.renbedor.app.vmd.util.stateDataData
import ca.renbedor.app.vmd.util.stateDataError
import ca.renbedor.app.vmd.util.stateDataPending

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.soywiz.klock.Date

import org.reactivestreams.Publisher

/**
 * Every dependency is held for the life of the instance, and the date formatter stream and the
 * scorecard factory below are built from them once, at construction.
 */
class ScorecardUseCaseImpl(
    private val holeScoreRepository: HoleByHoleScoreRepository,
    private val i18N: I18N,
    private val dateFormatterFactory: DateFormatterFactory,
    private val editMemberScoreHistoryRepository: EditMemberScoreHistoryRepository,
    private val memberRepository: MemberRepository,
    private val socialScoreRepository: SocialScoreRepository,
    private val courseRepository: CourseRepository,
    private val localeUseCase: LocaleUseCase,
    private val tokenRepository: TokenRepository
) : ScorecardUseCase {
    /**
     * Re-creates a full-date formatter each time the locale stream emits. Only the live
     * hole-by-hole branch uses this field; the editing branch builds its own formatter from the
     * combined locale.
     */
    private val dateFormatter = localeUseCase.currentLocale().map {
        dateFormatterFactory.createDateFormatter(
            i18N.get(KWordTranslation.DATE_FORMAT_FULL),
            it.name
        )
    }
    /**
     * A single factory, built with the translations, is reused by every branch and by every call
     * to scorecard().
     */
    private val scorecardFactory = ScorecardFactory(i18N)

    /**
     * Picks the source once per call from isSocial and isEditing. Only the two non-social branches
     * are wrapped in distinctUntilChanged and shared, so repeated identical states are dropped and
     * subscribers share one upstream.
     */
    override fun scorecard(
        isEditing: Boolean,
        shortVersion: Boolean,
        isSocial: Boolean
    ): Publisher<DataState<ScorecardViewData, Throwable>> =
        if (isSocial) {
            // Emissions whose value is null are dropped, so this branch emits only data states.
            // The header takes the course name and the played-on date in the medium translated
            // format, or an empty string when no date is set.
            socialScoreRepository.scorecardInSharing().filterNotNull { it.value }.map { data ->
                val header =
                    ScorecardHeaderViewData(
                        data.scoreData.courseName,
                        data.scoreData.datePlayedOn?.format(i18N.get(KWordTranslation.MEDIUM_DATE_FORMAT)) ?: "",
                        false
                    )

                // The shared scorecard is already prepared, so it becomes the only entry in the
                // player list without going through the factory.
                stateDataData(ScorecardViewData(header, listOf(data.scorecardData)))
            }
        } else {
            (if (isEditing) {
                // switchMap drops the previous inner stream whenever another history is put into
                // editing, so the card follows the latest history.
                editMemberScoreHistoryRepository.memberScoreHistoryInEditing().switchMap { memberScoreHistoryInEdit ->
                    memberRepository.member(memberScoreHistoryInEdit.memberScoreHistory.renbeDorCardId)
                        .filterNotNull { it.value?.toMemberInfo() }
                        .distinctUntilChanged()
                        .safeCombine(
                            tokenRepository.loggedUser,
                            localeUseCase.currentLocale()
                        )
                        .let {
                            it.distinctUntilChanged()
                        }
                        .switchMap { (memberInfo, loggedUser, locale) ->
                            val opponentId = memberScoreHistoryInEdit.memberScoreHistory.computedData?.renbeDorCardId ?: ""
                            // A logged-out user, or a logged-in user without a card id, yields an
                            // empty user id.
                            val userId = if (loggedUser is User.Value) {
                                loggedUser.renbeDorCardId ?: ""
                            } else {
                                ""
                            }
                            // Two ids are passed only when they differ. For example, opponent "A"
                            // and user "B" give listOf("A", "B"), while no computed data and no
                            // logged-in user give "" for both and so null.
                            val scorecardIds =
                                if (opponentId != userId) {
                                    listOf(opponentId, userId)
                                } else {
                                    null
                                }

                            // Completed histories show the full translated date, and all others
                            // use the abbreviated month-and-year pattern.
                            val dateFormat =
                                if (memberScoreHistoryInEdit.showCompleted) {
                                    i18N.get(KWordTranslation.DATE_FORMAT_FULL)
                                } else {
                                    "MMM yyyy"
                                }
                            // Shadows the field so the editing branch formats with the locale from
                            // this combine, not with the field's own stream.
                            val dateFormatter =
                                dateFormatterFactory.createDateFormatter(
                                    dateFormat,
                                    locale.name
                                )
                            // Hole-by-hole detail takes priority and needs no course, so it is
                            // emitted once as a ready data state.
                            memberScoreHistoryInEdit.memberScoreHistory.gameScoreDetail?.holeByHole?.let {
                                stateDataData(
                                    scorecardFactory.generateScorecard(
                                        memberInfo,
                                        memberScoreHistoryInEdit.showCompleted,
                                        shortVersion,
                                        it,
                                        scorecardIds,
                                        dateFormatter
                                    )
                                ).just()
                            } ?: run {
                                // Without hole-by-hole detail, the basic card needs both hole
                                // scores and a course id. If either is null, the run block yields
                                // null and the generic error below is emitted instead.
                                val memberScoreHistoryItem = memberScoreHistoryInEdit.memberScoreHistory
                                memberScoreHistoryItem.holeScores?.let { holeScores ->
                                    memberScoreHistoryItem.courseId?.let {
                                        memberScoreHistoryInEdit.memberScoreHistory.courseId
                                        // The course stream can emit several states, and each one
                                        // maps to one output. Data builds the basic card with the
                                        // date pattern rather than a formatter, an error becomes a
                                        // generic error, and pending stays pending.
                                        courseRepository.course(it).map {
                                            it.prioritiseData().let { data ->
                                                when (data) {
                                                    is DataState.Data -> stateDataData(
                                                        scorecardFactory.generateBasicScorecard(
                                                            memberInfo,
                                                            memberScoreHistoryInEdit.showCompleted,
                                                            shortVersion,
                                                            memberScoreHistoryItem,
                                                            data.value,
                                                            holeScores,
                                                            dateFormat
                                                        )
                                                    )
                                                    is DataState.Error -> stateDataError(Throwable())
                                                    is DataState.Pending -> stateDataPending()
                                                }
                                            }
                                        }
                                    }
                                }
                            } ?: stateDataError<ScorecardViewData>(Throwable()).just()
                        }
                }
            } else {
                // Live play uses the first player in the list as the card's member, and its card
                // is rendered as completed with no comparison ids. A missing first player or card
                // id gives a single error state.
                holeScoreRepository.holeByHoleScore().filterNotNull { it.value }.switchMap { holeByHoleScore ->
                    holeByHoleScore.playerList.firstOrNull()?.member?.renbeDorCardId?.let {
                        memberRepository.member(it).filterNotNull { memberRepoData -> memberRepoData.value?.toMemberInfo() }.distinctUntilChanged()
                            .safeCombine(dateFormatter)
                            .map { (memberInfo, dateFormatter) ->
                                val datasState =
                                    stateDataData(
                                        scorecardFactory.generateScorecard(memberInfo, true, shortVersion, holeByHoleScore, null, dateFormatter)
                                    )
                                datasState
                            }
                    } ?: stateDataError<ScorecardViewData>(Throwable()).just()
                }
            }).distinctUntilChanged().shared()
        }

    /**
     * Only the editing path can be retried, and only in the case that depends on the course fetch:
     * no hole-by-hole detail, hole scores present and a known course id. Refreshing the course
     * lets the course stream used in scorecard() emit a new state.
     */
    override fun retry(isEditing: Boolean) {
        if (isEditing) {
            Promise.from(editMemberScoreHistoryRepository.memberScoreHistoryInEditing()).onSuccess {
                val hasGameScoreDetail = it.memberScoreHistory.gameScoreDetail?.holeByHole != null
                val hasHoleScore = it.memberScoreHistory.holeScores != null
                val courseId = it.memberScoreHistory.courseId

                if (!hasGameScoreDetail && hasHoleScore && courseId != null) {
                    courseRepository.refreshCourse(courseId)
                }
            }
        }
    }
}
