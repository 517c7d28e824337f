/*
 * Declares the operations on a social post or score: streams of its loaded state and local
 * comments, and promises to refresh it, comment on it, delete it, upload media, or report it.
 * Loads arrive as DataState values carrying either the item or a Throwable, while each write
 * returns a Promise<Unit>. Most calls take the sealed SocialBasicInfo, so one method serves both
 * posts and scores. The sharing methods have matching publishers that expose the score or
 * scorecard in sharing as an Optional.
 */
package ca.renbedor.app.repository

import ca.renbedor.app.stream.Optional
import ca.renbedor.app.usecase.roundSocials.RoundSocialsScoreViewData

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlin.Unit

import org.reactivestreams.Publisher

interface SocialScoreRepository {
    fun score(scoreInfo: SocialBasicInfo.ScoreInfo): Publisher<DataState<SocialScore, Throwable>>
    fun post(postInfo: SocialBasicInfo.PostInfo): Publisher<DataState<SocialPost, Throwable>>

    fun localComments(socialInfo: SocialBasicInfo): Publisher<LocalComments>

    fun refreshScore(scoreInfo: SocialBasicInfo.ScoreInfo): Promise<Unit>
    fun refreshPost(postInfo: SocialBasicInfo.PostInfo): Promise<Unit>

    fun sendComment(socialInfo: SocialBasicInfo, message: String): Promise<Unit>
    fun deleteComment(socialInfo: SocialBasicInfo, commentId: String): Promise<Unit>
    fun deletePost(postInfo: SocialBasicInfo.PostInfo): Promise<Unit>
    fun deleteMedia(socialInfo: SocialBasicInfo, mediaId: String): Promise<Unit>
    fun uploadMedias(socialInfo: SocialBasicInfo, medias: List<LocalMedia>): Promise<Unit>

    fun startSharingPostScore(score: RoundSocialsScoreViewData)
    fun startSharingScorecard(shareableData: ShareableScorecardViewData)

    fun reportComment(socialInfo: SocialBasicInfo, commentId: String): Promise<Unit>
    /**
     * Unlike the other report calls, this one identifies the target by member card id rather than
     * SocialBasicInfo.
     */
    fun reportMedia(memberCardId: String, mediaId: String): Promise<Unit>
    fun reportPost(postInfo: SocialBasicInfo.PostInfo): Promise<Unit>


    fun scoreInSharing(): Publisher<Optional<RoundSocialsScoreViewData>>
    fun scorecardInSharing(): Publisher<Optional<ShareableScorecardViewData>>
}
