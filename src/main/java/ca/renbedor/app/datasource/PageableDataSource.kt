/*
 * Contract for paged data: read merged pages, refresh, load the next page, check for more pages,
 * clear.
 */
package ca.renbedor.app.datasource

import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface PageableDataSource<DATA_TYPE> {

    fun read(): Publisher<DataState<DATA_TYPE, Throwable>>
    fun refresh()
    fun fetchNextPage()
    fun hasNextPage(): Publisher<Boolean>
    fun clear()

}
