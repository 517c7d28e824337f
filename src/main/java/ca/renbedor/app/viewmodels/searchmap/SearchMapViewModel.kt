/*
 * Contract the search map screen binds to. It exposes the close, filters, search and recenter
 * buttons, the search location, and the results list with its loading and error views. It also
 * carries the selected result index and the outside-Canada warning. Callbacks report camera moves,
 * the initial zoom and taps on the map back to the implementation.
 */
package ca.renbedor.app.viewmodels.searchmap

import ca.renbedor.app.helper.geometry.Rect
import ca.renbedor.app.usecase.facility.SearchLocation
import ca.renbedor.app.viewmodels.common.EmptyViewViewModel
import ca.renbedor.app.viewmodels.searchmap.subviewmodels.OutsideCanadaWarningViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

interface SearchMapViewModel : ViewModel {
    public val selectedResultIndex: Publisher<Int>
    val closeButton: ButtonViewModel

    val filtersButton: ButtonViewModel

    val searchButton: ButtonViewModel

    val searchLocation: Publisher<SearchLocation>

    val mapSearchResult: ListViewModel<SearchMapResultViewModel>

    val mapSearchResultLoading: ViewModel

    val mapSearchResultErrorView: EmptyViewViewModel

    val isCanadaInViewBounds: Boolean?

    val outsideCanadaViewModel: OutsideCanadaWarningViewModel

    val centerToUserLocationButton: ButtonViewModel

    fun onCameraMove(visibleMap: Rect?)
    fun mapInitialZoomedIn()
    fun dotTappedOnMap()
    fun setSelectedResultIndex(index: Int)
    fun selectedFirstGolf()
}
