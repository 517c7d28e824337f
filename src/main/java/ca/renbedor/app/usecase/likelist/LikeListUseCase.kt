/*
 * Contract for a stream of golfers who liked a social item, plus a call to reload that list.
 */
package ca.renbedor.app.usecase.likelist

import ca.renbedor.app.repository.SocialBasicInfo
import ca.renbedor.app.usecase.search.GolferViewData
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface LikeListUseCase {
    fun likeList(socialBasicInfo: SocialBasicInfo): Publisher<DataState<List<GolferViewData>, Throwable>>
    fun refreshLikeList(socialBasicInfo: SocialBasicInfo)
}
