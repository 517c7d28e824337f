/*
 * Works like the post loader, but for one score. The API fetch by member id and score id is
 * wrapped together with its request as an expiring value. The base class gets a disk cache built
 * with the HomeFeedItem.Score serializer, so the cached JSON must decode as a score.
 */
package ca.renbedor.app.datasource.social

import ca.renbedor.app.datasource.DiskCacheDataSource
import ca.renbedor.app.http.RenbeDorApiV2
import ca.renbedor.app.model.HomeFeedItem
import ca.renbedor.app.service.storage.DiskStorage
import com.dralanor.trikot.datasources.BaseExpiringDataSource
import com.dralanor.trikot.datasources.ExpiringValue
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlinx.serialization.json.Json

class SocialScoreDataSource(
    private val renbeDorApiV2: RenbeDorApiV2,
    diskStorage: DiskStorage,
    jsonParser: Json
) :
    BaseExpiringDataSource<SocialScoreDataSourceRequest, HomeFeedItem.Score, ExpiringValue<HomeFeedItem.Score>>(
        DiskCacheDataSource(
            diskStorage,
            jsonParser,
            HomeFeedItem.Score.serializer()
        )
    ) {

  override fun internalRead(
      request: SocialScoreDataSourceRequest
  ): Promise<ExpiringValue<HomeFeedItem.Score>> {
    // Changing the model type here also means changing the serializer given to the disk cache
    // above, because the generic parameters and the cache must agree.
    return renbeDorApiV2.fetchSocialScore(request.memberId, request.scoreId).onSuccessReturn {
        value ->
      Promise.resolve(ExpiringValue.build(value, request))
    }
  }
}
