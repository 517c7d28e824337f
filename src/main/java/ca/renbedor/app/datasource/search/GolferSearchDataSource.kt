/*
 * Serves golfer search results by passing each request's card id and query straight to the API's
 * friend search, without changing the result.
 */
package ca.renbedor.app.datasource.search

import ca.renbedor.app.http.RenbeDorApiV2
import ca.renbedor.app.model.GolferSearchData
import com.dralanor.trikot.datasources.BaseHotDataSource
import com.dralanor.trikot.streams.reactive.promise.Promise

class GolferSearchDataSource(private val renbeDorApiV2: RenbeDorApiV2) :
    BaseHotDataSource<GolferSearchDataSourceRequest, GolferSearchData>(null) {

  /**
   * The API promise is returned as is, so its success value and any failure reach the caller
   * unchanged.
   */
  override fun internalRead(request: GolferSearchDataSourceRequest): Promise<GolferSearchData> {
    return renbeDorApiV2.searchFriends(request.renbeDorCardId, request.query)
  }
}
