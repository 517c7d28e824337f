/*
 * Builds the view data for sharing a golf score as a reactive stream, drawn from one of two
 * sources. With isSocial, the social score being shared is paired with its member's profile.
 * Otherwise, when editing, the member score history being edited is combined with its member and
 * with the course, which supplies tee slope and rating. Both paths end in a generatePostScore
 * overload that formats the course name, date and tee text through i18N. With neither flag set,
 * the stream emits only an empty Optional.
 */
package ca.renbedor.app.usecase.score.sharescore

import ca.renbedor.app.extensions.data
import ca.renbedor.app.helper.extensions.multiLet
import ca.renbedor.app.helper.formatter.NumberFormatter
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.GameScore
import ca.renbedor.app.model.Gender
import ca.renbedor.app.model.Member
import ca.renbedor.app.repository.CourseRepository
import ca.renbedor.app.repository.EditMemberScoreHistoryRepository
import ca.renbedor.app.repository.MemberRepository
import ca.renbedor.app.repository.SocialScoreRepository
import ca.renbedor.app.stream.Optional
import ca.renbedor.app.usecase.course.CourseViewData
import ca.renbedor.app.usecase.course.toViewData
import ca.renbedor.app.usecase.roundSocials.RoundSocialsScoreViewData

import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap

import org.reactivestreams.Publisher

class SharePostScoreUseCaseImpl(
    private val i18N: I18N,
    private val editMemberScoreHistoryRepository: EditMemberScoreHistoryRepository,
    private val memberRepository: MemberRepository,
    private val courseRepository: CourseRepository,
    private val socialScoreRepository: SocialScoreRepository
) : SharePostScoreUseCase {
    /**
     * Formatter built with the argument 1 and used only in buildTeeStats to render the course
     * rating.
     */
    private val numberFormatter = NumberFormatter(1)
    override fun score(
        isEditing: Boolean, isSocial: Boolean
    ): Publisher<Optional<SharePostScoreViewData>> {
        // The social branch returns its chain as it is, so it is not passed through the
        // distinctUntilChanged and shared calls at the end of the non-social branch.
        return if (isSocial) {
            socialScoreRepository.scoreInSharing()
                .filterNotNull {
                    it.value
                }
                .switchMap { scoreViewData ->
                    memberRepository.member(scoreViewData.memberId).filterNotNull {
                        it.value()
                    }
                        .distinctUntilChanged()
                        .map { member ->
                            Optional(generatePostScore(scoreViewData, member))
                        }
                }

        } else {
            if (isEditing) {
                editMemberScoreHistoryRepository.memberScoreHistoryInEditing()
                    .switchMap { memberScoreHistoryItemViewData ->
                        memberRepository.member(memberScoreHistoryItemViewData.memberScoreHistory.renbeDorCardId).filterNotNull {
                            it.value()
                        }
                            .distinctUntilChanged()
                            .switchMap { member ->
                                memberScoreHistoryItemViewData.memberScoreHistory.gameScoreDetail?.score?.let { gameScore ->
                                    courseRepository.course(gameScore.courseId).map { course ->
                                        val c = course.data()
                                            ?.toViewData(i18N, member.gender ?: Gender.UNSPECIFIED)
                                        // Missing course data yields an empty Optional rather than
                                        // a partial card, so subscribers can clear what they show.
                                        if (c != null) {
                                            Optional(
                                                generatePostScore(
                                                    member = member,
                                                    showCompleted = memberScoreHistoryItemViewData.showCompleted,
                                                    gameScore = gameScore,
                                                    courseViewData = c
                                                )
                                            )
                                        } else {
                                            Optional(null)
                                        }
                                    }
                                } ?: Optional<SharePostScoreViewData>(null).just()
                            }
                    }
            } else {
                // With neither flag set, a single empty Optional is emitted.
                Optional<SharePostScoreViewData>(null).just()
            }.distinctUntilChanged()
                .shared()
        }
    }

    /**
     * Builds the card for the editing path, taking tee slope and rating from the loaded course.
     */
    private fun generatePostScore(
        member: Member,
        showCompleted: Boolean,
        gameScore: GameScore,
        courseViewData: CourseViewData
    ): SharePostScoreViewData {
        // When showCompleted is false, the real course name is replaced with the translated
        // undisclosed-course text.
        val courseName = when (showCompleted) {
            true -> gameScore.courseName
            false -> i18N.get(KWordTranslation.MEMBER_SCORE_HISTORY_COURSE_UNDISCLOSED)
        }
        // The date uses the localized medium date pattern and is uppercased; a missing date gives
        // an empty string.
        val datePlayedAt = gameScore.date?.format(i18N.get(KWordTranslation.MEDIUM_DATE_FORMAT))?.uppercase() ?: ""
        val teeInfo = buildTeeInfo(
            i18N, gameScore.teeName, gameScore.yardage
        ).uppercase()
        // Slope and rating are looked up on the course by the score's teeId and roundType.
        val teeStats = buildTeeStats(
            i18N
            , courseViewData.slope(gameScore.teeId, gameScore.roundType)
            , courseViewData.rating(gameScore.teeId, gameScore.roundType)
        ).uppercase()
        val roundMode = gameScore.roundType.displayValue(i18N).uppercase()
        // showSponsor is always false here.
        val score =
            PostScoreScoreViewData(
                courseName, datePlayedAt, false, gameScore.grossScore.toString()
                , teeInfo, teeStats, roundMode
            )
        val player =
            PostScorePlayerViewData(member.renbeDorCardId, member.fullName, member.initials, member.imagePath)

        return SharePostScoreViewData(score,player)
    }

    /**
     * Builds the card for the social path straight from the social score's own fields, without any
     * course lookup.
     */
    private fun generatePostScore(
        scoreViewData: RoundSocialsScoreViewData,
        member: Member
    ): SharePostScoreViewData {
        val courseName = scoreViewData.courseName
        val date = scoreViewData.datePlayedOn?.format(i18N.get(KWordTranslation.MEDIUM_DATE_FORMAT))?.uppercase() ?: ""
        val score = scoreViewData.score.toString()
        val teeInfo = buildTeeInfo(i18N, scoreViewData.teeInformation, scoreViewData.yardage).uppercase()
        val teeStats = buildTeeStats(i18N, scoreViewData.courseSlope, scoreViewData.courseRating)
        // A missing roundType is shown as "-".
        val format = scoreViewData.roundType?.displayValue(i18N)?.uppercase() ?: "-"
        // This local shadows the scoreViewData parameter, so below this line the name refers to
        // the new card.
        val scoreViewData = PostScoreScoreViewData(courseName, date, false, score, teeInfo, teeStats, format)
        val playerViewData = PostScorePlayerViewData(member.renbeDorCardId, member.fullName, member.initials, member.imagePath)
        return SharePostScoreViewData(scoreViewData, playerViewData)
    }

    /**
     * The block receives both values; for teeName "Blue" and yardage 6500 it gives "Blue (6500 "
     * followed by the translated yards word and ")". When multiLet yields null, the result is "-".
     */
    private fun buildTeeInfo(i18N: I18N, teeName: String?, yardage: Int?): String {
        return multiLet(teeName, yardage) { name, _yardage ->
            "$name (${_yardage} ${i18N.get(KWordTranslation.GENERIC_YARDS)})"
        } ?: "-"
    }

    /**
     * Fills the tee-stats translation template, with slope 130 substituted as "130" and the rating
     * formatted by numberFormatter. When multiLet yields null, the result is an empty string.
     */
    private fun buildTeeStats(i18N: I18N, slope: Int?, rating: Double?): String {
        return multiLet(slope, rating) {  _slope, r ->
            i18N.t(KWordTranslation.COURSE_SCORECARD_TEE_STATS, "rating" to numberFormatter.formatNumberDecimal(r), "slope" to  _slope.toString())
        } ?: ""

    }
}
