/*
 * Contract for home feed course promotion tiles: a stream of active promotion tiles and a call
 * that requests reloaded data.
 */
package ca.renbedor.app.usecase.homefeed.coursepromo

import ca.renbedor.app.usecase.homefeed.HomeFeedTileViewData
import org.reactivestreams.Publisher

interface HomeCoursePromotionTileUseCase {
    fun activePromotionTiles(): Publisher<List<HomeFeedTileViewData.CoursePromoTileViewData>>

    fun refreshActivePromotionTiles()
}
