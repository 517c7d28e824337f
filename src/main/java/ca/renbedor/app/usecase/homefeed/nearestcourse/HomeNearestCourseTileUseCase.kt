/*
 * Declares a publisher of the optional nearest-course tile and a separate call that asks for fresh
 * course data.
 */
package ca.renbedor.app.usecase.homefeed.nearestcourse

import ca.renbedor.app.stream.Optional
import ca.renbedor.app.usecase.homefeed.HomeFeedTileViewData

import org.reactivestreams.Publisher

interface HomeNearestCourseTileUseCase {
    fun nearestCourse(isRefresh: Boolean): Publisher<Optional<HomeFeedTileViewData.NearestCourseTileViewData>>
    fun refreshNearestCourse()
}
