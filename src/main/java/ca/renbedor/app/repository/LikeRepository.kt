/*
 * Declares likes keyed by SocialBasicInfo. The like list is a DataState stream, the current user's
 * adjustment is a separate LikeAdjustment stream, and like, unLike and refreshLikes are
 * Promise-returning actions.
 */
package ca.renbedor.app.repository

import ca.renbedor.app.model.Like
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

interface LikeRepository {
    fun likes(socialBasicInfo: SocialBasicInfo): Publisher<DataState<List<Like>, Throwable>>
    fun refreshLikes(scoreInfo: SocialBasicInfo): Promise<Unit>
    fun currentUserAdjustedLike(socialBasicInfo: SocialBasicInfo): Publisher<LikeAdjustment>

    fun like(socialBasicInfo: SocialBasicInfo): Promise<Unit>
    fun unLike(socialBasicInfo: SocialBasicInfo): Promise<Unit>
}
