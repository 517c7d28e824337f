/*
 * Simulates round social features for previews with behavior subjects for load state, comments,
 * like flag, like count and media. roundSocials combines these subjects into one stream built on
 * PreviewData.roundSocialsViewData. Mutating calls update the subjects directly or after a one or
 * two second delay. Counters make repeated calls alternate between success and failure, or between
 * the current user and another golfer, so that both UI paths appear. Deletes remove the item at
 * once and put it back at its old position when the simulated call fails.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.model.Media
import ca.renbedor.app.repository.LocalMedia
import ca.renbedor.app.repository.ShareableScorecardViewData
import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import ca.renbedor.app.usecase.roundSocials.ReportedItem
import ca.renbedor.app.usecase.roundSocials.RoundCommentViewData
import ca.renbedor.app.usecase.roundSocials.RoundGolferViewData
import ca.renbedor.app.usecase.roundSocials.RoundSocialsScoreViewData
import ca.renbedor.app.usecase.roundSocials.RoundSocialsUseCase
import ca.renbedor.app.usecase.roundSocials.RoundSocialsViewData
import ca.renbedor.app.vmd.preview.PreviewData
import ca.renbedor.app.vmd.preview.PreviewState
import ca.renbedor.app.vmd.util.stateDataData
import ca.renbedor.app.vmd.util.stateDataError
import ca.renbedor.app.vmd.util.stateDataPending
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.delay
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.shared
import com.soywiz.klock.DateTime
import kotlin.time.Duration.Companion.seconds
import org.reactivestreams.Publisher

class RoundSocialsUseCasePreview(
    state: PreviewState = PreviewState.DATA,
    isLikedByCurrentUser: Boolean = true,
    likesCount: Int = 0,
) : RoundSocialsUseCase {

    private val internalState: BehaviorSubject<PreviewState> = Publishers.behaviorSubject(state)
    private val internalIsLikedByCurrentUser: BehaviorSubject<Boolean> = Publishers.behaviorSubject(isLikedByCurrentUser)
    private val comments: BehaviorSubject<List<RoundCommentViewData>> = Publishers.behaviorSubject(emptyList())
    private val medias: BehaviorSubject<List<Media>> = Publishers.behaviorSubject(PreviewData.roundSocialsViewData.medias)
    /**
     * The count includes the current user's like, so likesCount = 0 with isLikedByCurrentUser =
     * true starts at 1.
     */
    private val likesCountPublisher: BehaviorSubject<Int> = Publishers.behaviorSubject(
        likesCount.let { if (isLikedByCurrentUser) it + 1 else it }
    )
    /**
     * These counters live as long as the instance and only increase; an odd value after
     * incrementing means success, or a comment by the current user.
     */
    private var commentAddCount = 0
    private var deleteCount = 0
    private var addMediaCount = 0
    private var reportCount = 0

    /**
     * safeCombine emits once all four subjects hold a value and again on every change. Outside
     * DATA the lists and count are ignored but kept, so they reappear unchanged after a refresh.
     */
    override fun roundSocials(): Publisher<DataState<RoundSocialsViewData, Throwable>> =
        safeCombine(internalState, comments, likesCountPublisher, medias).map { (state, comments, likesCount, medias) ->
            when (state) {
                PreviewState.DATA -> stateDataData(
                    PreviewData.roundSocialsViewData.copy(
                        comments = comments,
                        likesCount = likesCount,
                        medias = medias,
                    )
                )

                PreviewState.LOADING -> stateDataPending()
                PreviewState.ERROR -> stateDataError(Throwable("Failed loading round socials"))
            }
        }.shared()

    override fun refreshRoundSocials() {
        // Only the load state changes, so comments, likes and media survive a refresh.
        internalState.value = PreviewState.LOADING

        Promise.from(just(Unit).delay(2.seconds)).onSuccess {
            internalState.value = PreviewState.DATA
        }
    }

    override fun startSharingScorecard(shareableData: ShareableScorecardViewData) {
    }

    override fun startSharingPostScore(score: RoundSocialsScoreViewData) {
    }

    override fun sendComment(message: String): Promise<Unit> {
        val newComments = mutableListOf<RoundCommentViewData>()
        // The counter is incremented before the golfer is chosen, so the first comment (count 1)
        // belongs to the current user and the second to Other.
        commentAddCount++
        comments.value?.let { newComments.addAll(it) }
        newComments.add(
            RoundCommentViewData(
                DateTime.nowUnixLong().toString(),
                message,
                "1 minute ago",
                RoundGolferViewData(
                    // Alternates between the current user and another golfer
                    if (commentAddCount.mod(2) == 1) UserType.Current else UserType.Other(""),
                    null,
                    "JS",
                    "Jordan Smith"
                )
            )
        )
        // The returned promise resolves after the one-second delay and the list update, and it
        // never rejects.
        return Promise.from(just(Unit).delay(1.seconds)).onSuccess {
            comments.value = newComments
        }
    }

    override fun deletePost(): Promise<Unit> = Promise.resolve(Unit)

    override fun toggleLike() {
        // A missing value counts as false. The combined publisher's first value pairs the new flag
        // with the current count, so liking adds one and unliking subtracts one; for example liked
        // with count 1 becomes unliked with count 0.
        internalIsLikedByCurrentUser.value = !(internalIsLikedByCurrentUser.value ?: false)
        Promise.from(
            safeCombine(internalIsLikedByCurrentUser, likesCountPublisher)
        ).onSuccess { (likedByCurrentUser, likesCount) ->
            likesCountPublisher.value = if (likedByCurrentUser) {
                likesCount + 1
            } else {
                likesCount - 1
            }
        }
    }

    /**
     * Returns the same subject that toggleLike writes to, so observers see each toggle
     * immediately.
     */
    override fun likedByCurrentUser(): BehaviorSubject<Boolean> {
        return internalIsLikedByCurrentUser
    }

    override fun deleteMedia(mediaId: String, mediaType: String): Promise<Unit> {
        // An unknown id rejects at once without touching deleteCount.
        return (medias.value ?: emptyList()).firstOrNull { it.uniqueId == mediaId }?.let { media ->
            val currentList = medias.value ?: emptyList()
            // The position is kept so that a failed delete can reinsert the item where it was.
            val index = currentList.indexOf(media)
            // The item is removed before the delay, so the UI updates immediately.
            medias.value = currentList.filter { it.uniqueId != media.uniqueId }
            Promise.from(just(Unit).delay(1.seconds))
                .onSuccessReturn {
                    // This counter is shared with deleteComment: deleting a media (1, succeeds),
                    // then a comment (2, fails and is restored), then a media (3, succeeds).
                    deleteCount++
                    // Every other deletion fails and restores the removed item
                    if (deleteCount.mod(2) == 1) {
                        Promise.resolve(Unit)
                    } else {
                        val currentMedias = medias.value ?: emptyList()
                        val updatedMedias = currentMedias.toMutableList()
                        // The item is reinserted into the list as it stands after the delay, at
                        // index 0 when the index is -1.
                        updatedMedias.add(if (index == -1) 0 else index, media)
                        medias.value = updatedMedias
                        // onSuccessReturn passes on the returned promise, so the caller receives
                        // this rejection.
                        Promise.reject(Throwable("Delete media failed"))
                    }
                }
        } ?: Promise.reject(Throwable("Media not found"))
    }

    /**
     * Follows the same flow as deleteMedia, applied to comments: the comment is removed at once
     * and restored when the shared counter is even.
     */
    override fun deleteComment(commentId: String): Promise<Unit> {
        return (comments.value ?: emptyList()).firstOrNull { it.uniqueId == commentId }?.let { comment ->
            val currentList = comments.value ?: emptyList()
            val index = currentList.indexOf(comment)
            comments.value = currentList.filter { it.uniqueId != comment.uniqueId }
            Promise.from(just(Unit).delay(1.seconds))
                .onSuccessReturn {
                    deleteCount++
                    // Every other deletion fails and restores the removed item
                    if (deleteCount.mod(2) == 1) {
                        Promise.resolve(Unit)
                    } else {
                        val currentComments = comments.value ?: emptyList()
                        val updatedComments = currentComments.toMutableList()
                        updatedComments.add(if (index == -1) 0 else index, comment)
                        comments.value = updatedComments
                        Promise.reject(Throwable("Delete comment failed"))
                    }
                }
        } ?: Promise.reject(Throwable("Comment not found"))
    }

    /**
     * The result alternates on its own counter: the first report resolves after one second, the
     * second rejects, the third resolves.
     */
    override fun report(item: ReportedItem, reason: String): Promise<Unit> =
        Promise.from(just(Unit).delay(1.seconds))
            .onSuccessReturn {
                reportCount++
                if (reportCount.mod(2) == 1) {
                    Promise.resolve(Unit)
                } else {
                    Promise.reject(Throwable("Report failed"))
                }
            }

    /**
     * The result alternates on addMediaCount in the same way, and neither outcome changes the
     * medias subject.
     */
    override fun addMedias(medias: List<LocalMedia>): Promise<Unit> =
        Promise.from(just(Unit).delay(1.seconds))
            .onSuccessReturn {
                addMediaCount++
                if (addMediaCount.mod(2) == 1) {
                    Promise.resolve(Unit)
                } else {
                    Promise.reject(Throwable("Add photo failed"))
                }
            }
}
