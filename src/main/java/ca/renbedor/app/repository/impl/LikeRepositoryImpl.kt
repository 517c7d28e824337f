/*
 * Tracks likes optimistically. like and unLike publish an adjustment with a timestamp right away,
 * call the API for either a golf score or a home feed post, and reset the adjustment to NOTHING if
 * the call fails. Adjustment publishers are created lazily per SocialBasicInfo and kept in a map
 * for the repository's lifetime. Like lists are read from the data source with a cache refresh
 * request.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.datasource.social.SocialLikesDataSource
import ca.renbedor.app.datasource.social.SocialLikesDataSourceRequest
import ca.renbedor.app.http.RenbeDorApiV2
import ca.renbedor.app.model.Like
import ca.renbedor.app.model.LikesResponse
import ca.renbedor.app.repository.LikeAdjustment
import ca.renbedor.app.repository.LikeRepository
import ca.renbedor.app.repository.SocialBasicInfo

import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.soywiz.klock.DateTime

import org.reactivestreams.Publisher

class LikeRepositoryImpl(
    private val renbeDorApiV2: RenbeDorApiV2,
    private val likesDataSource: SocialLikesDataSource
) : LikeRepository {

    /**
     * There is one publisher per item, so every subscriber to the same item sees the same
     * adjustments. Entries are never removed here, and lookup depends on SocialBasicInfo equality.
     */
    private val likeAdjustments = mutableMapOf<SocialBasicInfo, MutablePublisher<Pair<LikeAdjustment, DateTime>>>()

    override fun currentUserAdjustedLike(socialBasicInfo: SocialBasicInfo): Publisher<LikeAdjustment> =
        likeAdjustmentPublisher(socialBasicInfo).map { it.first }

    override fun like(socialBasicInfo: SocialBasicInfo): Promise<Unit> {
        val publisher = likeAdjustmentPublisher(socialBasicInfo)
        // This is published before the request so observers see the like at once. A failure later
        // overwrites it.
        publisher.value = LikeAdjustment.LIKE to DateTime.now()

        return when (socialBasicInfo) {
            is SocialBasicInfo.ScoreInfo -> renbeDorApiV2.like(
                memberId = socialBasicInfo.memberId,
                itemId = socialBasicInfo.scoreId,
                isScore = true // It's a golf score
            )
            is SocialBasicInfo.PostInfo -> renbeDorApiV2.like(
                memberId = socialBasicInfo.memberId,
                itemId = socialBasicInfo.homeFeedId,
                isScore = false // It's a home feed post
            )
        }.onError {
            // On failure the adjustment drops to NOTHING, not to whatever it held before this
            // call.
            publisher.value = LikeAdjustment.NOTHING to DateTime.now()
        }
    }

    override fun unLike(socialBasicInfo: SocialBasicInfo): Promise<Unit> {
        val publisher = likeAdjustmentPublisher(socialBasicInfo)
        publisher.value = LikeAdjustment.UNLIKE to DateTime.now()

        return when (socialBasicInfo) {
            is SocialBasicInfo.ScoreInfo -> renbeDorApiV2.unLike(
                memberId = socialBasicInfo.memberId,
                itemId = socialBasicInfo.scoreId,
                isScore = true // It's a golf score
            )
            is SocialBasicInfo.PostInfo -> renbeDorApiV2.unLike(
                memberId = socialBasicInfo.memberId,
                itemId = socialBasicInfo.homeFeedId,
                isScore = false // It's a home feed post
            )
        }.onError {
            // The same reset as in like applies: a failed unLike on a liked item ends at NOTHING,
            // not LIKE.
            publisher.value = LikeAdjustment.NOTHING to DateTime.now()
        }
    }

    /**
     * Each call issues a fresh REFRESH_CACHE read and maps every data state down to the response's
     * likes list.
     */
    override fun likes(socialBasicInfo: SocialBasicInfo): Publisher<DataState<List<Like>, Throwable>> =
        likesDataSource.read(
            SocialLikesDataSourceRequest(
                socialBasicInfo = socialBasicInfo,
                requestType = DataSourceRequest.Type.REFRESH_CACHE
            )
        ).mapData { it.value.data.likes }

    /**
     * The filter drops pending states, so the promise is built only from states after loading
     * settles. The loaded likes are discarded as Unit.
     */
    override fun refreshLikes(scoreInfo: SocialBasicInfo): Promise<Unit> = Promise.from(
        likesDataSource.read(
            SocialLikesDataSourceRequest(
                socialBasicInfo = scoreInfo,
                requestType = DataSourceRequest.Type.REFRESH_CACHE
            )
        ).filter { !it.isPending() }.map {
            Unit
        }
    )

    /**
     * Returns the item's stored publisher, or creates one seeded with NOTHING and the current
     * time, stores it and returns it.
     */
    private fun likeAdjustmentPublisher(socialBasicInfo: SocialBasicInfo): MutablePublisher<Pair<LikeAdjustment, DateTime>> {
        val publisher = likeAdjustments[socialBasicInfo]

        return if (publisher != null) {
            publisher
        } else {
            val newPublisher = Publishers.behaviorSubject(LikeAdjustment.NOTHING to DateTime.now())
            likeAdjustments[socialBasicInfo] = newPublisher
            newPublisher
        }
    }
}
