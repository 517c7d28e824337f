/*
 * Exposes the home feed as one DataState stream; refresh and loadMore return nothing, so their
 * results are not returned by the calls.
 */
package ca.renbedor.app.repository

import ca.renbedor.app.model.HomeFeedData
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface HomeFeedRepository {
    fun homeFeedData(): Publisher<DataState<HomeFeedData, Throwable>>
    fun refreshHomeFeedData()
    fun loadMore()
}
