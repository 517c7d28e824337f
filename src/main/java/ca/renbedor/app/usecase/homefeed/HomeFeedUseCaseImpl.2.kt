package ca.renbedor.app.usecase.homefeed

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.bootstrap.FeatureFlags
import ca.renbedor.app.helper.extensions.multiLet
import ca.renbedor.app.helper.formatter.FullName
import ca.renbedor.app.helper.formatter.Initials
import ca.renbedor.app.helper.placeholder.vmdCoursePlaceholderFromId
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.Achievement
import ca.renbedor.app.model.HoleByHoleScore
import ca.renbedor.app.model.HomeFeedComment
import ca.renbedor.app.model.HomeFeedItem
import ca.renbedor.app.repository.LikeRepository
import ca.renbedor.app.repository.SocialBasicInfo.PostInfo
import ca.renbedor.app.repository.SocialBasicInfo.ScoreInfo
import ca.renbedor.app.repository.SocialScoreRepository
import ca.renbedor.app.stream.Optional
import ca.renbedor.app.usecase.LinkViewData
import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import ca.renbedor.app.usecase.roundSocials.CommentsHelper

import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.soywiz.klock.DateTime

import kotlin.random.Random

internal fun HoleByHoleScore.gameInProgressData() = GameInProgressData(
    courseName = course.name,
    currentHole = currentCourseTeeHole()
)

fun HomeFeedItem.toViewData(
    loggedMemberCardId: String,
    i18N: I18N,
    likeRepository: LikeRepository,
    socialScoreRepository: SocialScoreRepository,
    featureFlags: FeatureFlags
) = when (this) {
    is HomeFeedItem.Ad -> HomeFeedTileViewData.AdTile(adUnit = adUnit)
    is HomeFeedItem.Score -> {
        // Likes, local comments and the like toggle all use this key, built from the score id and
        // the poster's member card id, so all three stay on the same score.
        val scoreInfo = ScoreInfo(scoreId.toString(), memberCardId)
        // A stream of the current user's pending like change for this score. It is applied on top
        // of the network like state, so a tap shows at once without a refetch.
        val likeAdjustment = likeRepository.currentUserAdjustedLike(scoreInfo)
        val isLiked = likeAdjustment
            .map { isLikedAdjustment -> (this.likes.adjustedIsLiked(isLikedAdjustment)) }

        // Re-emits whenever local comments change. Locally added comments are merged with the
        // network list, so the count and last comment update before the server does.
        val comments = socialScoreRepository.localComments(scoreInfo).map { locals ->
            CommentsHelper.merge(comments = locals, fromNetwork = this.comments)
        }

        // For a non-member, the score falls back to the gross score and the differential is null.
        // The holes label adds the incomplete count in parentheses, so 9 holes with 4 incomplete
        // reads "9 (4)".
        HomeFeedTileViewData.ScoreTileViewData(
            memberCardId = member.memberCardId,
            scoreId = scoreId,
            userType =
            if (loggedMemberCardId == member.memberCardId) UserType.Current else UserType.Other(
                member.memberCardId
            ),
            urlProfileImage = member.urlProfileImage,
            initials = member.initials,
            fullName = member.fullName,
            courseName = data.courseName,
            datePlayedOn = data.datePlayedOn?.format(i18N.get(KWordTranslation.MEDIUM_DATE_FORMAT))
                .orEmpty(),
            dateRoundCreated = data.datePlayedOn?.dateTimeDayStart ?: DateTime(0.0),
            score = data.adjustedScore?.takeIf { this.member.isMember }?.toString()
                ?: this.data.grossScore.toString(),
            diff = data.differential?.takeIf { this.member.isMember }?.toString(),
            holes = "${data.holesPlayed?.displayValue(i18N)}${
                data.incompleteRoundHoleCount?.let { incompleteHoleCount -> " ($incompleteHoleCount)" }
                    .orEmpty()
            }",
            tee = data.teeName.orEmpty(),
            media = media,
            urlCourseImage = data.courseImageUrl,
            vmdCourse = vmdCoursePlaceholderFromId(data.courseId ?: Random.nextInt()),
            achievements = getAchievements(featureFlags)
                .orEmpty()
                .filter {
                    // UNKNOWN achievements are dropped so no empty badge is shown.
                    it.achievement != Achievement.UNKNOWN
                }
                .map { homeFeedAchievement ->
                    homeFeedAchievement.toViewData(
                        userType =
                        if (loggedMemberCardId == member.memberCardId) UserType.Current else UserType.Other(
                            member.memberCardId
                        ),
                        memberFirstName = member.firstName.orEmpty()
                    )
                },
            socialContentViewData = HomeFeedSocialContentViewData(
                comment = comments.map { it.size.toString() },
                isLiked = isLiked,
                like = likeAdjustment.map { adjustment ->
                    this.likes.totalAdjusted(
                        adjustment
                    ).toString()
                },
                lastComment = comments.map { Optional(it.firstOrNull()?.toViewData()) },
                onPrimaryButtonTap = { Promise.from(isLiked).onSuccessReturn { previous -> scoreInfo.toggleScoreLike(likeRepository, previous) } }
            )
        )
    }

    is HomeFeedItem.OtherPost -> when {
        // Sponsored posts get no like or comment controls. Their link appears only when the call
        // to action is flagged displayed and both its text and url are non-null.
        this.data.isSponsoredPost ->
            HomeFeedTileViewData.SponsorPostTileViewData(
                postId = id,
                golferImage = this.member.urlProfileImage,
                golferName = this.member.fullName,
                dateLabelText = this.data.updatedAt.format(i18N.get(KWordTranslation.MEDIUM_DATE_FORMAT)),
                media = media,
                subject = this.data.title,
                messageBody = this.data.body,
                link = this.data.callToAction
                    .takeIf { it.isDisplayed }
                    ?.let { callToAction ->
                        multiLet(callToAction.text, callToAction.url) { text, url ->
                            LinkViewData(text, url)
                        }
                    }
            )
        else -> this.data.body
            ?.let { body ->
                val postInfo = PostInfo(id, memberPostId.toString(), memberCardId)
                // Same local-first like and comment streams as score tiles, keyed by the post id,
                // the member post id and the member card id.
                val likeAdjustment = likeRepository.currentUserAdjustedLike(postInfo)
                val isLiked = likeAdjustment
                    .map { isLikedAdjustment -> (this.likes.adjustedIsLiked(isLikedAdjustment)) }
                val comments = socialScoreRepository.localComments(postInfo).map { locals ->
                    CommentsHelper.merge(comments = locals, fromNetwork = this.comments)
                }
                // A post with a null body produces no tile, because this whole branch then
                // evaluates to null.
                HomeFeedTileViewData.StatusUpdateTileViewData(
                    articleId = this.memberPostId.toString(),
                    postId = this.id,
                    memberCardId = this.memberCardId,
                    userType =
                    if (loggedMemberCardId == member.memberCardId) UserType.Current else UserType.Other(
                        member.memberCardId
                    ),
                    golferImage = member.urlProfileImage,
                    golferInitials = Initials.initials(member.firstName, member.lastName),
                    golferName = member.fullName,
                    dateLabelText = data.updatedAt.format(i18N.get(KWordTranslation.MEDIUM_DATE_FORMAT)),
                    dateUploaded = data.updatedAt,
                    messageBody = body,
                    images = media,
                    socialContentViewData = HomeFeedSocialContentViewData(
                        comment = comments.map { it.size.toString() },
                        isLiked = isLiked,
                        like = likeAdjustment.map { adjustment ->
                            this.likes.totalAdjusted(
                                adjustment
                            ).toString()
                        },
                        lastComment = comments.map { Optional(it.firstOrNull()?.toViewData()) },
                        onPrimaryButtonTap = {
                            Promise.from(isLiked).onSuccessReturn { previous -> postInfo.togglePostLike(likeRepository, previous, this) }
                        }
                    )
                )
            }
    }

    is HomeFeedItem.MyGolfYear -> HomeFeedTileViewData.MyGolfYearTileViewData(
        id = id,
        artWorkUrl = this.url,
        year = this.year
    )

    // Unknown items map to null, so callers must drop null tiles.
    HomeFeedItem.Unknown -> null
}

/**
 * The current liked state picks the action: true unlikes and false likes.
 */
private fun ScoreInfo.toggleScoreLike(
    repository: LikeRepository,
    isLiked: Boolean
): Promise<Unit> {
    return when (isLiked) {
        true -> repository.unLike(this)
        false -> repository.like(this)
    }
}

private fun PostInfo.togglePostLike(
    repository: LikeRepository,
    isLiked: Boolean,
    post: HomeFeedItem.OtherPost
): Promise<Unit> {
    return when (isLiked) {
        // Analytics fire only after the repository call succeeds. Removing a like sends no
        // properties, while adding one sends the post's properties.
        true -> repository.unLike(this).onSuccess {
            AnalyticsConfiguration.analyticsManager.trackEvent(
                AnalyticsEvents.likeRemove,
                emptyMap()
            )
        }
        false -> repository.like(this).onSuccess {
            AnalyticsConfiguration.analyticsManager.trackEvent(
                AnalyticsEvents.postLike,
                post.toAnalyticsProperties()
            )
        }
    }
}

/**
 * Callers pass the first element of the merged comment list, so the tile shows whichever comment
 * the merge puts first.
 */
private fun HomeFeedComment.toViewData() = ScoreTileLastComment(
    golferInitials = Initials.initials(firstName, lastName),
    golferName = FullName.fullName(firstName, lastName),
    message = message,
    golferImageUrl = urlProfileImage
)
