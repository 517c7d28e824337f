/*
 * Gathers what one round's social view shows into a single immutable value: the post, its author,
 * course, score, scorecard, achievements, media, comments and likes. Media, comments and displayed
 * likers are non-null lists, while the remaining optional parts may be null.
 */
package ca.renbedor.app.usecase.roundSocials

import ca.renbedor.app.model.Media
import ca.renbedor.app.model.Member
import ca.renbedor.app.repository.SocialBasicInfo
import ca.renbedor.app.usecase.homefeed.HomeFeedAchievementsViewData
import ca.renbedor.app.usecase.score.card.ScorecardPlayerViewData

import com.soywiz.klock.Date

/**
 * Nothing here ties likesCount to the size of likesDisplayed, so the two may differ.
 */
data class RoundSocialsViewData(
    val isCurrentUserRound: Boolean,
    val socialBasicInfo: SocialBasicInfo,
    val memberInfo: Member?,
    val date: Date,
    val courseImage: String?,
    val courseLocation: String?,
    val postBody: String?,
    val score: RoundSocialsScoreViewData?,
    val scorecard: ScorecardPlayerViewData?,
    val achievements: List<HomeFeedAchievementsViewData>?,
    val medias: List<Media>,
    val comments: List<RoundCommentViewData>,
    val likesCount: Int,
    val likesDisplayed: List<RoundGolferViewData>,
)
