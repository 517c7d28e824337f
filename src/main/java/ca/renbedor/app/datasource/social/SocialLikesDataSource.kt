/*
 * Fetches the likes for either a feed post or a score and wraps the result as an expiring value
 * tied to its request. Both cases make the same fetchLikes call and differ only in the id passed
 * and the boolean flag.
 */
package ca.renbedor.app.datasource.social

import ca.renbedor.app.http.RenbeDorApiV2
import ca.renbedor.app.model.LikesResponse
import ca.renbedor.app.repository.SocialBasicInfo
import com.dralanor.trikot.datasources.BaseExpiringDataSource
import com.dralanor.trikot.datasources.ExpiringValue
import com.dralanor.trikot.streams.reactive.promise.Promise

class SocialLikesDataSource(private val renbeDorApiV2: RenbeDorApiV2) :
    BaseExpiringDataSource<SocialLikesDataSourceRequest, LikesResponse, ExpiringValue<LikesResponse>>() {
  override fun internalRead(request: SocialLikesDataSourceRequest): Promise<ExpiringValue<LikesResponse>> {
    // This when is an expression, so it must cover every SocialBasicInfo subtype; a new subtype
    // needs a branch here and another in the request's cacheableId.
    return when (val info = request.socialBasicInfo) {
          is SocialBasicInfo.PostInfo -> {
            renbeDorApiV2.fetchLikes(info.memberId, info.homeFeedId, false)
          }
          is SocialBasicInfo.ScoreInfo -> {
            renbeDorApiV2.fetchLikes(info.memberId, info.scoreId, true)
          }
        }
        .onSuccessReturn { value -> Promise.resolve(ExpiringValue.build(value, request)) }
  }
}
