/*
 * Describes the actions on one round's social post. roundSocials streams its view data as a
 * DataState, and refreshRoundSocials triggers a reload. likedByCurrentUser streams the like flag,
 * and toggleLike flips it. Adding media, commenting, deleting and reporting each return a Promise.
 */
package ca.renbedor.app.usecase.roundSocials

import ca.renbedor.app.repository.LocalMedia
import ca.renbedor.app.repository.ShareableScorecardViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

interface RoundSocialsUseCase {

    fun roundSocials(): Publisher<DataState<RoundSocialsViewData, Throwable>>
    fun refreshRoundSocials()

    fun likedByCurrentUser(): Publisher<Boolean>
    fun toggleLike()

    fun addMedias(medias: List<LocalMedia>): Promise<Unit>
    // Comments
    fun sendComment(message: String): Promise<Unit>
    fun deleteComment(commentId: String): Promise<Unit>

    // Delete post
    fun deletePost(): Promise<Unit>

    fun deleteMedia(mediaId: String, mediaType: String): Promise<Unit>

    // Report
    fun report(item: ReportedItem, reason: String): Promise<Unit>

    // Sharing
    fun startSharingScorecard(shareableData: ShareableScorecardViewData)
    fun startSharingPostScore(score: RoundSocialsScoreViewData)

}

/**
 * Gives each report kind a lowercase name, and the exhaustive when must be extended whenever a
 * type is added.
 */
fun ReportedItemType.toAnalyticsName(): String = when (this) {
    ReportedItemType.COMMENT -> "comment"
    ReportedItemType.MEDIA -> "media"
    ReportedItemType.POST -> "post"
}
