/*
 * Declares the factory contract that turns round social data into RoundSocialsContent items: post
 * text, photo and video media, the likes and comments summary, single comments and their empty
 * state, an error cell, loading placeholders, and score, scorecard and achievement rows. Actions
 * come in as plain lambdas. Navigation comes in as a function that returns a nullable
 * RoundSocialsNavigationDelegate, and the implementation calls it only inside actions, so the
 * delegate is looked up when a tap happens rather than when the item is built.
 */
package ca.renbedor.app.vmd.roundSocials.factory

import ca.renbedor.app.model.Media
import ca.renbedor.app.repository.SocialBasicInfo
import ca.renbedor.app.usecase.homefeed.HomeFeedAchievementsViewData
import ca.renbedor.app.usecase.roundSocials.RoundCommentViewData
import ca.renbedor.app.usecase.roundSocials.RoundGolferViewData
import ca.renbedor.app.usecase.roundSocials.RoundSocialsScoreViewData
import ca.renbedor.app.usecase.score.card.ScorecardPlayerViewData
import ca.renbedor.app.vmd.roundSocials.RoundSocialsContent
import ca.renbedor.app.vmd.roundSocials.RoundSocialsNavigationDelegate

interface RoundSocialsContentFactory {
    fun createPostBody(
        body: String,
    ): RoundSocialsContent.PostBody

    fun createContentPhoto(
        media: Media,
        moreAction: () -> Unit
    ): RoundSocialsContent.Photo

    fun createContentVideo(
        media: Media,
        moreAction: () -> Unit
    ): RoundSocialsContent.Video

    /**
     * likesCount and likesList are separate inputs: the count drives the labels, whether the likes
     * button exists and the like-list payload, while the list only supplies the avatars shown.
     */
    fun createContentSocialsSummary(
        socialBasicInfo: SocialBasicInfo,
        commentsCount: Int,
        likesCount: Int,
        likesList: List<RoundGolferViewData>,
        likedByCurrentUser: Boolean,
        likeButtonAction: () -> Unit,
        navigationDelegate: () -> RoundSocialsNavigationDelegate?,
    ): RoundSocialsContent.SocialsSummary

    fun createContentComment(
        roundComment: RoundCommentViewData,
        navigationDelegate: () -> RoundSocialsNavigationDelegate?,
        reportSelected: () -> Unit,
        deleteSelected: () -> Unit,
    ): RoundSocialsContent.Comment

    fun createContentNoComment(): RoundSocialsContent.NoComments

    fun createError(errorMessage: String, buttonAction: () -> Unit): RoundSocialsContent.Error

    /**
     * Returns a whole ordered list rather than one item, because the loading state is a set of
     * placeholder rows.
     */
    fun createLoading(): List<RoundSocialsContent>
    fun createScorecard(
        viewData: ScorecardPlayerViewData,
    ): RoundSocialsContent.Scorecard
    fun createScore(
        viewData: RoundSocialsScoreViewData,
    ): RoundSocialsContent.Score

    fun createAchievement(achievement: HomeFeedAchievementsViewData): RoundSocialsContent.Achievement
}
