/*
 * Wires the controller's subjects into the map screen: search results, loading and error views
 * derive from one DataState publisher, the outside-Canada warning from the initial zoom and bounds
 * publishers, and map callbacks write back into the shared subjects. The controller owns those
 * subjects, so writes here, such as the selected index or the visible rect, reach whatever else
 * observes them. Recentering goes through mapCenterLocation, a publish subject, so the map only
 * moves when a button pushes a location.
 */
package ca.renbedor.app.viewmodels.searchmap

import ca.renbedor.app.analytics.Analytics
import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.extensions.data
import ca.renbedor.app.helper.formatter.NumberFormatter
import ca.renbedor.app.helper.geometry.Rect
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.FacilityFilters
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.stream.Optional
import ca.renbedor.app.usecase.facility.MapItemsViewData
import ca.renbedor.app.usecase.facility.SearchLocation
import ca.renbedor.app.usecase.location.LocationPermissionUseCase
import ca.renbedor.app.viewmodels.common.EmptyViewViewModel
import ca.renbedor.app.viewmodels.common.button
import ca.renbedor.app.viewmodels.common.mutable.MutableEmptyViewViewModel
import ca.renbedor.app.viewmodels.searchfilters.SearchFiltersNavigationData
import ca.renbedor.app.viewmodels.searchmap.subviewmodels.MutableOutsideCanadaWarningViewModel
import ca.renbedor.app.viewmodels.searchmap.subviewmodels.OutsideCanadaWarningViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.PublishSubject
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

/**
 * The search map's view model, over the controller's search state: the results as map tiles,
 * the selected tile, the map's recentering and the outside-Canada warning.
 */
class SearchMapViewModelControllerViewModel(
    i18N: I18N,
    searchLocation: BehaviorSubject<SearchLocation>,
    private val mapCenterLocation: PublishSubject<SearchLocation>,
    locationPermissionUseCase: LocationPermissionUseCase,
    mapItemsViewDataState: Publisher<DataState<List<MapItemsViewData>, Throwable>>,
    mapItemsHasData: Publisher<Boolean>,
    tapMapItemClosure: (MapItemsViewData) -> ViewModelAction,
    isCanadaInViewBounds: Publisher<Boolean>,
    private val isMapInitialZoomedInPublisher: BehaviorSubject<Boolean>,
    private val activeFilters: BehaviorSubject<FacilityFilters>,
    private val currentResultIndex: BehaviorSubject<Int>,
    private val visibleRect: BehaviorSubject<Optional<Rect>>,
    numberFormatter: NumberFormatter,
    private val navigationDelegate: () -> SearchMapNavigationDelegate?,
    cancellableManager: CancellableManager
) : MutableViewModel(), SearchMapViewModel {

    /**
     * Kept under another name because searchLocation is overridden below as the recenter stream.
     */
    private val searchLocationSubject = searchLocation

    override val selectedResultIndex: Publisher<Int> = currentResultIndex

    override val closeButton: ButtonViewModel = button {
        imageResource = StateSelector(GolfImageResource.NAV_CLOSE_BUTTON).just()
        action = ViewModelAction { navigationDelegate()?.navigateBack() }.just()
    }

    override val filtersButton: ButtonViewModel = button {
        imageResource = StateSelector(GolfImageResource.ICON_MAP_SEARCH_FILTER).just()
        action = ViewModelAction {
            // Passes the current location and filters as JSON, falling back to nearest and empty
            // filters while the subjects hold no value.
            navigationDelegate()?.navigateToFilters(
                SearchFiltersNavigationData(searchLocationSubject.value ?: SearchLocation.nearest, activeFilters.value ?: FacilityFilters.emptyFilters).toJson()
            )
        }.just()
    }

    override val searchButton: ButtonViewModel = button {
        text = i18N.get(KWordTranslation.SEARCH_MAP_SEARCH_BUTTON_PLACE_HOLDER).just()
        action = ViewModelAction { navigationDelegate()?.navigateToSearch() }.just()
    }

    /**
     * Emits only when the map must be recentered.
     */
    override val searchLocation: Publisher<SearchLocation> = mapCenterLocation

    override val mapSearchResult: ListViewModel<SearchMapResultViewModel> =
        MutableListViewModel<SearchMapResultViewModel>().apply {
            // Maps each result to a tile with its tap action; states without data, such as pending
            // or error, give an empty list.
            elements = mapItemsViewDataState.map { state ->
                state.data()?.map {
                    SearchMapResultViewModelImpl.fromFacilitySearchViewData(i18N, it, numberFormatter, tapMapItemClosure(it))
                } ?: emptyList()
            }
            // Hidden follows mapItemsHasData, separately from the elements.
            hidden = mapItemsHasData.map { !it }
        }

    override val mapSearchResultLoading: ViewModel = MutableViewModel().apply {
        // The loading view shows only while the state is Pending.
        hidden = mapItemsViewDataState.map { it !is DataState.Pending }
    }

    /**
     * Displayed only for an Error state; its button is always hidden.
     */
    override val mapSearchResultErrorView: EmptyViewViewModel = MutableEmptyViewViewModel(
        icon = GolfImageResource.GENERIC_ERROR_ICON.just(),
        title = i18N.get(KWordTranslation.SEARCH_RESULTS_ERROR).just(),
        message = "".just(),
        buttonViewModel = button { hidden = true.just() },
        isDisplayed = mapItemsViewDataState.map { it is DataState.Error }
    )

    /**
     * Last bounds value kept for synchronous reads; null until the publisher first emits.
     */
    override var isCanadaInViewBounds: Boolean? = null
        private set

    /**
     * Shown once the map has made its first zoom and Canada is out of view; its button opens the
     * text search.
     */
    override val outsideCanadaViewModel: OutsideCanadaWarningViewModel =
        MutableOutsideCanadaWarningViewModel(i18N, ViewModelAction { navigationDelegate()?.navigateToSearch() }).apply {
            // Shown only when the map has zoomed in and Canada is out of view: not zoomed gives
            // hidden, zoomed with Canada in view gives hidden, zoomed with Canada out of view
            // shows it.
            hidden = isMapInitialZoomedInPublisher.safeCombine(isCanadaInViewBounds).map { (zoomedIn, inCanada) ->
                !zoomedIn || inCanada
            }
        }

    /**
     * Recenters on the search location; only shown when location is allowed.
     */
    override val centerToUserLocationButton: ButtonViewModel = button {
        imageResource = StateSelector(GolfImageResource.ICON_MAP_USER_LOCATION).just()
        hidden = locationPermissionUseCase.isLocationAllowed.map { !it }
        // Pushes the current search location, or nearest if there is none, into mapCenterLocation,
        // the same subject exposed as searchLocation, which recenters the map.
        action = ViewModelAction { mapCenterLocation.value = searchLocationSubject.value ?: SearchLocation.nearest }.just()
    }

    init {
        // The subscription is tied to cancellableManager, so it stops when that manager cancels.
        isCanadaInViewBounds.subscribe(cancellableManager) { this.isCanadaInViewBounds = it }
    }

    override fun onCameraMove(visibleMap: Rect?) {
        // A null rect is wrapped too, so observers receive an empty Optional rather than no
        // emission.
        visibleRect.value = Optional(visibleMap)
    }

    override fun mapInitialZoomedIn() {
        // Nothing here sets it back to false, so once the first zoom is reported the warning logic
        // treats it as done.
        isMapInitialZoomedInPublisher.value = true
    }

    override fun dotTappedOnMap() {
        Analytics.trackEvent(AnalyticsEvents.clickCoursesSearchMapDot)
    }

    override fun setSelectedResultIndex(index: Int) {
        // Writes go to the controller's subject, which selectedResultIndex exposes back to the
        // screen.
        currentResultIndex.value = index
    }

    override fun selectedFirstGolf() {
        // Selects index 0, the first result.
        currentResultIndex.value = 0
    }
}
