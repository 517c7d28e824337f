/*
 * Streams a golfer's followers or followings as searchable list sections wrapped in loading, error
 * or data states, and offers a retry trigger.
 */
package ca.renbedor.app.usecase.followings

import ca.renbedor.app.usecase.search.GolferListSectionViewData
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface FollowingsUseCase {
    fun followers(searchQuery: Publisher<String>): Publisher<DataState<List<GolferListSectionViewData>, Throwable>>
    fun followings(searchQuery: Publisher<String>): Publisher<DataState<List<GolferListSectionViewData>, Throwable>>
    fun retryFollowings()
}
