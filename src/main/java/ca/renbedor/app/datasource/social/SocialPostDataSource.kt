/*
 * Loads one social post from the API and caches it on disk as JSON. The base class gets a
 * DiskCacheDataSource built with the OtherPost serializer, so the cached JSON must decode as that
 * type. Each network result is wrapped together with its request as an expiring value.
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

class SocialPostDataSource(
    private val renbeDorApiV2: RenbeDorApiV2,
    diskStorage: DiskStorage,
    jsonParser: Json
) :
    BaseExpiringDataSource<SocialPostDataSourceRequest, HomeFeedItem.OtherPost, ExpiringValue<HomeFeedItem.OtherPost>>(
        DiskCacheDataSource(
            diskStorage,
            jsonParser,
            HomeFeedItem.OtherPost.serializer()
        )
    ) {

  override fun internalRead(
      request: SocialPostDataSourceRequest
  ): Promise<ExpiringValue<HomeFeedItem.OtherPost>> {
    // The wrapping runs only in the success path; the request passed to build carries the 5000 ms
    // default expiry.
    return renbeDorApiV2.fetchSocialPost(request.memberId, request.postId).onSuccessReturn {
        value ->
      Promise.resolve(ExpiringValue.build(value, request))
    }
  }
}
