/*
 * Declares Canada-wide facility searches driven by a stream of filters. One returns facility map
 * items, the other the wider MapItemsViewData list.
 */
package ca.renbedor.app.usecase.facility

import ca.renbedor.app.model.FacilityFilters

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.just

import org.reactivestreams.Publisher

interface FacilitySearchUseCase {
    /**
     * The default emits empty filters once, and the implementation returns every facility for
     * those.
     */
    fun getListInCanada(filters: Publisher<FacilityFilters> = just(FacilityFilters.emptyFilters)): Publisher<DataState<List<MapItemsViewData.Facility>, Throwable>>
    fun getFacilityAndBusinessInCanada(filters: Publisher<FacilityFilters>): Publisher<DataState<List<MapItemsViewData>, Throwable>>
}
