/*
 * Home feed contract: tiles and pending state are publishers, while load-more and refresh are
 * separate triggers.
 */
package ca.renbedor.app.usecase.homefeed

import org.reactivestreams.Publisher

interface HomeFeedUseCase {
    fun hasPendingRequests(): Publisher<Boolean>

    fun tiles(isRefresh: Boolean): Publisher<List<HomeFeedTileViewData>>

    fun loadMoreIfNeeded()

    fun refreshTiles()

    fun trackHomeFeedScoreViewed(renbeDorCardId: String, scoreId: String)
}
