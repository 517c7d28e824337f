/*
 * Fakes the social counters of a score summary. A single behavior subject holding the liked flag
 * is shared by likesCount, likedByCurrentUser and toggleLike, while the comment count, social
 * presence and empty achievements stay fixed.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.usecase.homefeed.HomeFeedAchievementsViewData
import ca.renbedor.app.usecase.score.summary.scoresummary.ScoreSummaryLikesCommentsUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import org.reactivestreams.Publisher

open class ScoreSummaryLikesCommentsUseCasePreview(private val isLikedByCurrentUser: Boolean = false) : ScoreSummaryLikesCommentsUseCase {

    private val internalIsLikedByCurrentUser = Publishers.behaviorSubject(isLikedByCurrentUser)

    override fun hasSocialData() = just(true)

    /**
     * Derived from the flag: 10 when liked and 9 otherwise, so each toggle moves the count by
     * exactly one.
     */
    override fun likesCount() = internalIsLikedByCurrentUser.map { if (it) 10 else 9 }

    override fun likedByCurrentUser(): BehaviorSubject<Boolean> = internalIsLikedByCurrentUser

    override fun commentsCount() = just(5)

    override fun achievements(): Publisher<DataState<List<HomeFeedAchievementsViewData>, Throwable>> = Publishers.empty()

    override fun toggleLike() {
        // Falls back to the constructor value if the subject holds none, then flips it.
        internalIsLikedByCurrentUser.value = !(internalIsLikedByCurrentUser.value ?: isLikedByCurrentUser)
    }
}
