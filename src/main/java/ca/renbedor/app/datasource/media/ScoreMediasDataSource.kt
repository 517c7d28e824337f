/*
 * Loads the media for one score on a card from the API and caches it on disk as JSON through the
 * DiskCacheDataSource given to the expiring base class. It reuses MemberMediaResponse, but entries
 * are stored under scoreMedias.
 */
package ca.renbedor.app.datasource.media

import ca.renbedor.app.datasource.DiskCacheDataSource
import ca.renbedor.app.http.RenbeDorApiV2
import ca.renbedor.app.model.MemberMediaResponse
import ca.renbedor.app.service.storage.DiskStorage

import com.dralanor.trikot.datasources.BaseExpiringDataSource
import com.dralanor.trikot.datasources.ExpiringValue
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlinx.serialization.json.Json

class ScoreMediasDataSource(
    private val renbeDorApiV2: RenbeDorApiV2,
    diskStorage: DiskStorage,
    jsonParser: Json,
) : BaseExpiringDataSource<ScoreMediasDataSourceRequest, MemberMediaResponse, ExpiringValue<MemberMediaResponse>>(
    dataSource = DiskCacheDataSource(
        diskStorage = diskStorage,
        jsonParser = jsonParser,
        serializer = MemberMediaResponse.serializer(),
    )
) {

    /**
     * Needs both the card id and the score id; the success handler wraps the response and the
     * request in an ExpiringValue.
     */
    override fun internalRead(request: ScoreMediasDataSourceRequest): Promise<ExpiringValue<MemberMediaResponse>> {
        return renbeDorApiV2.fetchScoreMedias(renbeDorCardId = request.renbeDorCardId, scoreId = request.scoreId)
            .onSuccessReturn { response ->
                Promise.resolve(ExpiringValue.build(response, request))
            }
    }
}
