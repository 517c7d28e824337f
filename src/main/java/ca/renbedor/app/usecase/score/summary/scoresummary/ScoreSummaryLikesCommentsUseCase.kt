/*
 * Declares the social side of a score summary: whether it has social data, its achievements, and
 * its like and comment counts as streams, plus one action that toggles the current user's like.
 */
package ca.renbedor.app.usecase.score.summary.scoresummary

import ca.renbedor.app.usecase.homefeed.HomeFeedAchievementsViewData

import com.dralanor.trikot.datasources.DataState

import org.reactivestreams.Publisher

interface ScoreSummaryLikesCommentsUseCase {
    fun hasSocialData() : Publisher<Boolean>
    fun achievements(): Publisher<DataState<List<HomeFeedAchievementsViewData>, Throwable>>
    fun likesCount() : Publisher<Int>
    fun commentsCount() : Publisher<Int>
    fun likedByCurrentUser() : Publisher<Boolean>
    /**
     * Returns nothing, so callers see the toggle's effect only through the likesCount and
     * likedByCurrentUser streams.
     */
    fun toggleLike()
}
