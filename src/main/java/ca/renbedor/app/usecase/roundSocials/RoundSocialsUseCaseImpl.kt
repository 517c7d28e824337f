/*
 * Builds the detail screen for a single social item: either a free-form post or a scored round,
 * selected by socialBasicInfo. roundSocials combines the logged-in card id, the local like
 * adjustment and locally held comments, then for scores also joins the member, the score details
 * and, when possible, the course. Both branches end in one RoundSocialsViewData built by
 * buildScoreViewData or buildPostViewData. The actions (liking, comments, media, reports,
 * deletion) go to the repositories and, on success, usually log an analytics event and refresh the
 * same item through refreshData.
 */
package ca.renbedor.app.usecase.roundSocials

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.bootstrap.FeatureFlags
import ca.renbedor.app.extensions.combineAndMerge
import ca.renbedor.app.extensions.prioritiseData
import ca.renbedor.app.helper.extensions.multiLet
import ca.renbedor.app.helper.formatter.FullName
import ca.renbedor.app.helper.formatter.Initials
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.Achievement
import ca.renbedor.app.model.Course
import ca.renbedor.app.model.HoleByHolePlayer
import ca.renbedor.app.model.HoleScore
import ca.renbedor.app.model.HoleScoreMember
import ca.renbedor.app.model.HomeFeedHoleData
import ca.renbedor.app.model.HomeFeedMember
import ca.renbedor.app.model.Member
import ca.renbedor.app.model.RoundType
import ca.renbedor.app.model.ScoreDetails
import ca.renbedor.app.repository.CourseRepository
import ca.renbedor.app.repository.HomeFeedRepository
import ca.renbedor.app.repository.LikeAdjustment
import ca.renbedor.app.repository.LikeRepository
import ca.renbedor.app.repository.LocalComments
import ca.renbedor.app.repository.LocalMedia
import ca.renbedor.app.repository.MemberRepository
import ca.renbedor.app.repository.ScoreRepository
import ca.renbedor.app.repository.ShareableScorecardViewData
import ca.renbedor.app.repository.SocialBasicInfo
import ca.renbedor.app.repository.SocialPost
import ca.renbedor.app.repository.SocialScore
import ca.renbedor.app.repository.SocialScoreRepository
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.usecase.homefeed.toViewData
import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import ca.renbedor.app.usecase.score.card.ScorecardFactory
import ca.renbedor.app.usecase.score.card.ScorecardPlayerViewData
import ca.renbedor.app.usecase.score.summary.scoresummary.toDifferential
import ca.renbedor.app.vmd.util.stateDataData
import ca.renbedor.app.vmd.util.stateDataError
import ca.renbedor.app.vmd.util.stateDataPending
import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.datasources.extensions.switchMapDataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.delay
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.switchMap
import com.soywiz.klock.DateTime
import kotlin.ranges.IntRange
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.reactivestreams.Publisher
import ca.renbedor.app.extensions.beautiful
import ca.renbedor.app.model.HomeFeedComment

/**
 * Every call works on the one SocialBasicInfo given at construction, so an instance serves a
 * single post or score. Methods that only apply to posts reject with "Wrong social type" when it
 * is a ScoreInfo.
 */
class RoundSocialsUseCaseImpl(
    private val i18N: I18N,
    private val tokenRepository: TokenRepository,
    private val socialBasicInfo: SocialBasicInfo,
    private val socialScoreRepository: SocialScoreRepository,
    private val likeRepository: LikeRepository,
    private val courseRepository: CourseRepository,
    private val homeFeedRepository: HomeFeedRepository,
    private val scoreRepository: ScoreRepository,
    private val memberRepository: MemberRepository,
    private val featureFlags: FeatureFlags
) : RoundSocialsUseCase {

    /**
     * One factory is created per instance and reused for every scorecard rebuilt while the stream
     * emits.
     */
    private val scorecardFactory = ScorecardFactory(i18N)

    /**
     * Created once and shared by roundSocials and likedByCurrentUser, so the displayed like count
     * and the liked state read the same adjustment stream.
     */
    private val likeAdjustmentPublisher = likeRepository.currentUserAdjustedLike(socialBasicInfo)

    /**
     * Comments held locally for this item; they are merged with the remote comments on every
     * rebuild.
     */
    private val localCommentsPublisher = socialScoreRepository.localComments(socialBasicInfo)

    /**
     * Emits a new DataState whenever the login, the like adjustment or the local comments change,
     * and also whenever the inner repository streams for the item emit.
     */
    override fun roundSocials(): Publisher<DataState<RoundSocialsViewData, Throwable>> {
        // switchMap drops the previous inner subscription whenever any of the three combined
        // values changes, so only the latest login, adjustment and comments feed the view data.
        return tokenRepository.loggedUserCardId.safeCombine(likeAdjustmentPublisher, localCommentsPublisher).switchMap { combinedValue ->
            val (userCardId, likeAdjustment, localComments) = combinedValue
            // Without a logged-in card id the stream emits a single error and fetches nothing. The
            // card id is needed to decide what belongs to the current user.
            val loggedUserCardId = userCardId.value ?: return@switchMap just(stateDataError(Throwable("User not logged in")))

            return@switchMap when (socialBasicInfo) {
                is SocialBasicInfo.PostInfo -> {
                    // Each post state is converted on its own, so Pending and Error from the
                    // repository reach the caller unchanged in kind.
                    socialScoreRepository.post(socialBasicInfo)
                        .map { postDataState ->
                            buildPostData(postDataState, loggedUserCardId, likeAdjustment, localComments)
                        }
                }
                is SocialBasicInfo.ScoreInfo -> {
                    // The member, the score details and the social score must all be available as
                    // data before the view is built. switchMapDataState then allows a further
                    // course lookup to replace the inner stream.
                    combineAndMerge(memberRepository.member(socialBasicInfo.memberId), scoreRepository.fetchScoreDetails(socialBasicInfo.scoreId), socialScoreRepository.score(socialBasicInfo))
                        .switchMapDataState { (member, scoreDetails, socialScore) ->
                            buildScoreData(socialScore, scoreDetails, member, loggedUserCardId, likeAdjustment, localComments)
                        }
                }
            }
        }
    }

    /**
     * A round tied to both a course id and a tee id gets a course lookup, so the image, location,
     * yardage and scorecard can be filled in. If either id is missing, the fallback emits a single
     * data state built without course or tee, and those fields stay null.
     */
    private fun buildScoreData(
        socialScore: SocialScore,
        scoreDetails: ScoreDetails,
        member: Member,
        loggedUserCardId: String,
        likeAdjustment: LikeAdjustment,
        localComments: LocalComments,
    ) = multiLet(
        socialScore.score.data.courseId,
        socialScore.score.data.teeId
    ) { courseId, teeId ->
        courseRepository.course(courseId).mapData { course ->
            buildScoreViewData(
                loggedUserCardId = loggedUserCardId,
                socialScore = socialScore,
                scoreDetails = scoreDetails,
                likeAdjustment = likeAdjustment,
                localComments = localComments,
                member = member,
                course = course,
                teeId = teeId
            )
        }
    } ?: just(
        stateDataData(
            buildScoreViewData(
                loggedUserCardId = loggedUserCardId,
                socialScore = socialScore,
                scoreDetails = scoreDetails,
                likeAdjustment = likeAdjustment,
                localComments = localComments,
                member = member
            )
        )
    )

    /**
     * The post state is first reduced with prioritiseData and then mapped case by case. Only the
     * Data case builds view data; Error keeps its throwable, and Pending stays pending.
     */
    private fun buildPostData(
        postDataState: DataState<SocialPost, Throwable>,
        loggedUserCardId: String,
        likeAdjustment: LikeAdjustment,
        localComments: LocalComments
    ) = when (val prioritizedState = prioritiseData(postDataState)) {
        is DataState.Data -> {
            stateDataData(
                buildPostViewData(
                    loggedUserCardId = loggedUserCardId,
                    socialPostData = prioritizedState.value,
                    likeAdjustment = likeAdjustment,
                    localComments = localComments
                )
            )
        }
        is DataState.Error -> stateDataError(prioritizedState.error)
        is DataState.Pending -> stateDataPending()
    }

    /**
     * course and teeId default to null for rounds with no course or tee. In that case yardage and
     * scorecard come out null, but the score summary is still filled.
     */
    private fun buildScoreViewData(
        loggedUserCardId: String,
        socialScore: SocialScore,
        scoreDetails: ScoreDetails,
        likeAdjustment: LikeAdjustment,
        localComments: LocalComments,
        member: Member,
        course: Course? = null,
        teeId: Int? = null
    ): RoundSocialsViewData = with(socialScore.score) {
        // isCurrentUserRound is checked against the card id in the score details. The achievement
        // and liker checks below use the member card ids of the social score and of the likes.
        RoundSocialsViewData(
            isCurrentUserRound = loggedUserCardId == scoreDetails.renbeDorCardId,
            socialBasicInfo = socialBasicInfo,
            memberInfo = member,
            date = scoreDetails.date ?: DateTime.now().local.local.date,
            courseImage = course?.imagePath,
            courseLocation = course?.location,
            postBody = null,
            score = RoundSocialsScoreViewData(
                courseName = scoreDetails.courseName,
                datePlayedOn = scoreDetails.date,
                courseSlope = scoreDetails.slope,
                courseRating = scoreDetails.rating,
                holesInformation = scoreDetails.toTeeInfo(i18N),
                score = scoreDetails.adjScore?.toString() ?: scoreDetails.grossScore?.toString() ?: "--",
                diff = scoreDetails.differential?.let { "${i18N[KWordTranslation.SCORE_DIFFERENTIAL]} ${it.toDifferential()}".uppercase() },
                memberId = scoreDetails.renbeDorCardId,
                roundType = scoreDetails.holesPlayed,
                teeInformation = scoreDetails.teeName ?: "",
                yardage = teeId?.let { course?.getCourseTee(it)?.yardage }
            ),
            scorecard = multiLet(course, teeId) { courseSafe, teeIdSafe ->
                buildScorecardData(
                    course = courseSafe,
                    teeId = teeIdSafe,
                    holeByHoleData = scoreDetails.toHoleByHoleData(),
                    holesPlayed = scoreDetails.holesPlayed,
                    member = socialScore.score.member,
                    score = scoreDetails.grossScore,
                    teeName = scoreDetails.teeName ?: "",
                    yardage = teeId?.let { course?.getCourseTee(it)?.yardage }
                )
            },
            achievements = socialScore.score.getAchievements(featureFlags)?.filter {
                // UNKNOWN achievements are never shown. A null achievement list becomes an empty
                // list rather than null.
                it.achievement != Achievement.UNKNOWN
            }?.map {
                // Achievements are labelled Current when the logged user owns the round, otherwise
                // Other with the owner's card id, plus the owner's first name or "" when it is
                // absent.
                it.toViewData(
                    userType = if (loggedUserCardId == socialScore.score.member.memberCardId) {
                        UserType.Current
                    } else {
                        UserType.Other(socialScore.score.member.memberCardId)
                    },
                    firstName = socialScore.score.member.firstName ?: "",
                )
            } ?: listOf(),
            medias = socialScore.medias,
            comments = CommentsHelper.merge(
                localComments = localComments,
                remoteComments = comments
            ).map { it.toViewData(loggedUserCardId, i18N) },
            likesCount = likes.totalAdjusted(likeAdjustment),
            likesDisplayed = likes.recent.map {
                // Each recent liker is marked Current when it is the logged user, so the UI can
                // tell the viewer apart from other likers.
                val userType = if (it.memberCardId == loggedUserCardId) {
                    UserType.Current
                } else {
                    UserType.Other(it.memberCardId)
                }
                RoundGolferViewData(
                    userType = userType,
                    imageUrl = it.urlProfileImage,
                    initials = Initials.initials(it.firstName, it.lastName),
                    name = FullName.fullName(it.firstName, it.lastName)
                )
            },
        )
    }

    /**
     * Posts carry no member, course, score, scorecard or achievements, so those fields are null.
     * Only the post body, the media, the comments and the likes are shown.
     */
    private fun buildPostViewData(
        loggedUserCardId: String,
        socialPostData: SocialPost,
        likeAdjustment: LikeAdjustment,
        localComments: LocalComments
    ) = with(socialPostData.post) {
        // The displayed date is the post's last update time converted to a local date, not its
        // creation time.
        RoundSocialsViewData(
            isCurrentUserRound = loggedUserCardId == member.memberCardId,
            memberInfo = null,
            courseImage = null,
            courseLocation = null,
            score = null,
            scorecard = null,
            achievements = null,
            comments = CommentsHelper.merge(
                localComments = localComments,
                remoteComments = comments
            ).map { it.toViewData(loggedUserCardId, i18N) },
            date = data.updatedAt.local.local.date,
            socialBasicInfo = socialBasicInfo,
            medias = socialPostData.medias,
            postBody = data.body,
            likesCount = likes.totalAdjusted(likeAdjustment),
            likesDisplayed = likes.recent.map {
                val userType = if (it.memberCardId == loggedUserCardId) {
                    UserType.Current
                } else {
                    UserType.Other(it.memberCardId)
                }
                RoundGolferViewData(
                    userType = userType,
                    imageUrl = it.urlProfileImage,
                    initials = Initials.initials(it.firstName, it.lastName),
                    name = FullName.fullName(it.firstName, it.lastName)
                )
            },
        )
    }

    /**
     * Builds a one-player scorecard from hole-by-hole data. It returns null when multiLet yields
     * nothing for the hole data or the round type, or when the hole list is empty.
     */
    private fun buildScorecardData(
        course: Course,
        teeId: Int,
        holeByHoleData: List<HomeFeedHoleData>,
        holesPlayed: RoundType?,
        member: HomeFeedMember,
        score: Int?,
        teeName: String,
        yardage: Int?
    ): ScorecardPlayerViewData? {
        return multiLet(
            holeByHoleData,
            holesPlayed
        ) { holeByHole, roundType ->

            if (holeByHole.isEmpty()) {
                null
            } else {
                // Picks the holes that the round type covers. Hole scores are matched by hole
                // number, so holes missing from holeByHoleData get null gross and adjusted gross
                // values but still get a par.
                val scores = when (roundType) {
                    // NO_SELECTION builds no holes at all, so the scorecard receives an empty
                    // score list.
                    RoundType.NO_SELECTION -> listOf()
                    RoundType.FRONT_NINE, RoundType.NINE_HOLES -> buildScore(
                        holes = 1..9,
                        course = course,
                        teeId = teeId,
                        holeByHoleData = holeByHoleData
                    )
                    // OUT_NINE covers holes 10 to 18, while FRONT_NINE and NINE_HOLES both cover
                    // holes 1 to 9.
                    RoundType.OUT_NINE -> buildScore(
                        holes = 10..18,
                        course = course,
                        teeId = teeId,
                        holeByHoleData = holeByHoleData
                    )
                    RoundType.EIGHTEEN_HOLES -> buildScore(
                        holes = 1..18,
                        course = course,
                        teeId = teeId,
                        holeByHoleData = holeByHoleData
                    )
                }
                // To-par is the gross score minus the summed par of the built holes. For example,
                // gross 80 over eighteen holes with pars totalling 72 gives 8. A null gross score
                // leaves scoreToPar as "".
                val finalScoreDifferential = score?.minus(scores.sumBy { it.par })
                // The scorecard holds this single player, built from the round owner, with no
                // email.
                val holeByHolePlayer = HoleByHolePlayer(
                    uniqueId = "SOCIAL_SCORECARD",
                    member = HoleScoreMember(
                        renbeDorCardId = member.memberCardId,
                        firstName = member.firstName,
                        lastName = member.lastName,
                        image = member.urlProfileImage,
                        email = null,
                    ),
                    teeId = teeId,
                    teeName = teeName,
                    yardage = yardage,
                    scoreList = scores
                )

                // Full-size card for player index 0, with no skins or match-play data and the
                // player's name shown.
                scorecardFactory.buildScorecardPlayerViewData(
                    shortVersion = false,
                    player = holeByHolePlayer,
                    playerIndex = 0,
                    roundType = roundType,
                    skinsGame = null,
                    matchPlay = null,
                    course = course,
                    scoreToPar = finalScoreDifferential?.toDifferential() ?: "",
                    showName = true,
                    playerImage = member.urlProfileImage
                )
            }
        }
    }

    // Holes without a known par on the tee count as par 3
    private fun buildScore(holes: IntRange, course: Course, teeId: Int, holeByHoleData: List<HomeFeedHoleData>?) =
        holes.map { holeNumber ->
            HoleScore(
                number = holeNumber,
                par = course.getTeeHole(teeId, holeNumber)?.par ?: 3,
                gross = holeByHoleData?.firstOrNull { it.number == holeNumber }?.effectiveGross,
                adjustedGross = holeByHoleData?.firstOrNull { it.number == holeNumber }?.adjustedGross
            )
        }

    /**
     * Triggers a repository refresh; updated data reaches the caller through the roundSocials
     * stream, not through a return value.
     */
    override fun refreshRoundSocials() {
        refreshData()
    }

    /**
     * Refreshes only the kind of item this instance was built for.
     */
    private fun refreshData() = when (socialBasicInfo) {
        is SocialBasicInfo.PostInfo -> socialScoreRepository.refreshPost(socialBasicInfo)
        is SocialBasicInfo.ScoreInfo -> socialScoreRepository.refreshScore(socialBasicInfo)
    }

    /**
     * Reads the current liked state once, then sends the opposite request. Two quick taps can both
     * read the same state before the repository changes.
     */
    override fun toggleLike() {
        Promise.from(likedByCurrentUser()).onSuccess { isLiked ->
            if (isLiked) {
                // Removing a like logs an analytics event with no parameters.
                likeRepository.unLike(socialBasicInfo).onSuccess {
                    AnalyticsConfiguration.analyticsManager.trackEvent(event = AnalyticsEvents.likeRemove, parameters = mapOf<String, String>())
                }
            } else {
                // After a like succeeds, the first state carrying data for the post or score is
                // fetched to build the analytics properties. The event is logged only once such
                // data arrives.
                likeRepository.like(socialBasicInfo).onSuccess {
                    when (socialBasicInfo) {
                        is SocialBasicInfo.PostInfo -> Promise.from(socialScoreRepository.post(socialBasicInfo).filterValue()).onSuccess { post ->
                            AnalyticsConfiguration.analyticsManager.trackEvent(event = AnalyticsEvents.postLike, parameters = post.post.toAnalyticsProperties())
                        }
                        is SocialBasicInfo.ScoreInfo -> Promise.from(socialScoreRepository.score(socialBasicInfo).filterValue()).onSuccess { score ->
                            AnalyticsConfiguration.analyticsManager.trackEvent(event = AnalyticsEvents.postLike, parameters = score.score.toAnalyticsProperties())
                        }
                    }
                }
            }
        }
    }

    /**
     * The liked flag is the remote likes corrected by the local adjustment. It is false while the
     * item has no data, for example when it is pending or failed.
     */
    override fun likedByCurrentUser(): Publisher<Boolean> = when (socialBasicInfo) {
        is SocialBasicInfo.PostInfo -> likeAdjustmentPublisher.safeCombine(socialScoreRepository.post(socialBasicInfo)).map { (likeAdjustment, socialPostState) ->
            return@map socialPostState.value?.post?.likes?.adjustedIsLiked(likeAdjustment) ?: false
        }
        is SocialBasicInfo.ScoreInfo -> likeAdjustmentPublisher.safeCombine(socialScoreRepository.score(socialBasicInfo)).map { (likeAdjustment, socialScoreState) ->
            return@map socialScoreState.value?.score?.likes?.adjustedIsLiked(likeAdjustment) ?: false
        }
    }

    /**
     * Analytics and the refresh run only after the repository deletion succeeds, with the media
     * type passed through as the event parameter.
     */
    override fun deleteMedia(mediaId: String, mediaType: String): Promise<Unit> {
        return socialScoreRepository.deleteMedia(socialBasicInfo, mediaId).onSuccessReturn {
            AnalyticsConfiguration.analyticsManager.trackEvent(event = AnalyticsEvents.deleteMedia, parameters = mapOf("mediaType" to mediaType))
            refreshData()
        }
    }

    /**
     * No analytics event is sent for a new comment. The refresh fetches the item with the comment
     * included.
     */
    override fun sendComment(message: String): Promise<Unit> {
        return socialScoreRepository.sendComment(socialBasicInfo, message).onSuccessReturn {
            refreshData()
        }
    }

    /**
     * Logs an event without parameters and refreshes, but only on a successful deletion.
     */
    override fun deleteComment(commentId: String): Promise<Unit> {
        return socialScoreRepository.deleteComment(socialBasicInfo, commentId).onSuccessReturn {
            AnalyticsConfiguration.analyticsManager.trackEvent(event = AnalyticsEvents.commentDelete, parameters = mapOf<String, String>())
            refreshData()
        }
    }

    /**
     * Each reported type goes to its own repository call: comments use the item info, media use
     * only the member id, and posts go through reportPost. The analytics event records the reason
     * and the reported type only after success.
     */
    override fun report(item: ReportedItem, reason: String): Promise<Unit> {
        val promise = when (item.type) {
            ReportedItemType.COMMENT -> socialScoreRepository.reportComment(socialBasicInfo, item.uniqueId)
            ReportedItemType.MEDIA -> socialScoreRepository.reportMedia(socialBasicInfo.memberId, item.uniqueId)
            ReportedItemType.POST -> reportPost()
        }
        return promise.onSuccess {
            AnalyticsConfiguration.analyticsManager.trackEvent(
                event = AnalyticsEvents.contentReport, parameters = mapOf(
                    "reportReason" to reason,
                    "reportLocation" to item.type.toAnalyticsName()
                )
            )
        }
    }

    /**
     * Unlike the other media and comment actions, uploading triggers no refresh or analytics here.
     */
    override fun addMedias(medias: List<LocalMedia>): Promise<Unit> = socialScoreRepository.uploadMedias(socialBasicInfo, medias)

    /**
     * Only posts can be deleted; for a score, the returned promise is rejected and nothing is
     * sent.
     */
    override fun deletePost(): Promise<Unit> = when (socialBasicInfo) {
        is SocialBasicInfo.PostInfo -> socialScoreRepository.deletePost(socialBasicInfo).onSuccessReturn {
            // Refresh the home feed three seconds after the deletion succeeds
            Promise.from(just(Unit).delay(3.toDuration(DurationUnit.SECONDS))).onSuccess { homeFeedRepository.refreshHomeFeedData() }
        }
        is SocialBasicInfo.ScoreInfo -> Promise.reject(Throwable("Wrong social type"))
    }

    /**
     * Score items cannot be reported as posts, so the promise is rejected before any request.
     */
    private fun reportPost(): Promise<Unit> = when (socialBasicInfo) {
        is SocialBasicInfo.PostInfo -> socialScoreRepository.reportPost(socialBasicInfo)
        is SocialBasicInfo.ScoreInfo -> Promise.reject(Throwable("Wrong social type"))
    }

    /**
     * Passes the score summary straight to the repository, which owns the sharing flow.
     */
    override fun startSharingPostScore(score: RoundSocialsScoreViewData) {
        socialScoreRepository.startSharingPostScore(score)
    }

    /**
     * Passes the shareable scorecard straight to the repository.
     */
    override fun startSharingScorecard(shareableData: ShareableScorecardViewData) {
        socialScoreRepository.startSharingScorecard(shareableData)
    }
}

/**
 * Builds the tee line from the hole label, an optional hole count and the tee name. For example, a
 * label "9H", an incomplete count of 7 and tee "Blue" give "9H (7) | Blue". No label with tee
 * "Blue" gives "Blue", and neither value gives "".
 */
@Suppress("KotlinDocMissingName")
private fun ScoreDetails.toTeeInfo(i18N: I18N): String =
    (holesPlayed?.displayValue(i18N)
        ?.let { holeLbl ->
            incompleteRoundHoleCount?.let { "$holeLbl ($it)" } ?: holeLbl
        } ?: "")
        .let { holeLbl ->
            if (teeName != null) {
                // A blank hole label would otherwise leave a leading " | " before the tee name.
                if (holeLbl.isBlank()) teeName
                else "$holeLbl | $teeName"
            } else {
                // Without a tee name the hole label is used alone, possibly empty.
                holeLbl
            }
        }

/**
 * Shared by the post and score builders. The date shows the time elapsed since the comment was
 * created, formatted through beautiful, so it is computed again on each rebuild. The author is
 * marked Current when their card id matches the logged user.
 */
@Suppress("KotlinDocMissingName")
fun HomeFeedComment.toViewData(loggedUserCardId: String, i18N: I18N): RoundCommentViewData {
    return RoundCommentViewData(
        uniqueId = id.toString(),
        message = message,
        date = (DateTime.now() - createAt).beautiful(i18N),
        golfer = RoundGolferViewData(
            userType = if (loggedUserCardId == memberCardId) UserType.Current else UserType.Other(memberCardId),
            imageUrl = urlProfileImage,
            initials = Initials.initials(firstName, lastName),
            name = FullName.fullName(firstName, lastName),
        ),
    )
}
