/*
 * Drives the course search map by owning the subjects for search location, map center, filters,
 * selected result and visible rectangle, and handing them to
 * SearchMapViewModelControllerViewModel. Search results come from a refreshable publisher built
 * over the active filters and shared between its consumers. Camera rectangles are debounced and
 * then tested against the Canada polygon. handleBackData receives either new filters or a facility
 * picked elsewhere; a facility pick recenters the map, selects the result and opens its details.
 * mapDisplayed centers the first display on the initial search location.
 */
package ca.renbedor.app.viewmodels.searchmap

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.common.Const
import ca.renbedor.app.extensions.data
import ca.renbedor.app.helper.formatter.NumberFormatter
import ca.renbedor.app.helper.geometry.CollisionDetection
import ca.renbedor.app.helper.geometry.Rect
import ca.renbedor.app.helper.placeholder.coursePlaceholderFromId
import ca.renbedor.app.helper.placeholder.vmdCoursePlaceholderFromId
import ca.renbedor.app.model.FacilityFilters
import ca.renbedor.app.stream.Optional
import ca.renbedor.app.usecase.facility.FacilitySearchUseCase
import ca.renbedor.app.usecase.facility.MapItemsViewData
import ca.renbedor.app.usecase.facility.SearchLocation
import ca.renbedor.app.usecase.location.LocationPermissionUseCase
import ca.renbedor.app.viewmodels.base.BaseViewModelController
import ca.renbedor.app.viewmodels.facility.FacilityDetailsNavigationData
import ca.renbedor.app.viewmodels.searchmap.advanced.SearchMapAdvancedResultNavigationData
import com.dralanor.trikot.analytics.TrackableViewModelAction
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.concurrent.AtomicReference
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.PublishSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.RefreshablePublisher
import com.dralanor.trikot.streams.reactive.debounce
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import kotlinx.serialization.json.Json
import org.reactivestreams.Publisher
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class SearchMapViewModelController(
    i18N: I18N,
    private val facilitySearchUseCase: FacilitySearchUseCase,
    private val locationPermissionUseCase: LocationPermissionUseCase,
    private val numberFormatter: NumberFormatter,
    uiQueue: TrikotDispatchQueue
) : BaseViewModelController<SearchMapNavigationDelegate, SearchMapViewModel>(uiQueue) {

    companion object {
        /**
         * Back-data key marking a payload as serialized FacilityFilters; any other key is read as
         * an advanced-search pick.
         */
        const val HANDLE_BACK_DATA_FILTER_KEY = "handleBackDataFilterKey"
    }

    override val analyticScreenName = "coursesMapSearch"

    /**
     * Starts at the nearest-location search and keeps its latest value, which mapDisplayed copies
     * into mapCenterLocation.
     */
    private val internalSearchLocation: BehaviorSubject<SearchLocation> = Publishers.behaviorSubject(SearchLocation.nearest)
    /**
     * Publish subject: only current subscribers receive a recentering request, and nothing is
     * replayed to later ones.
     */
    private val mapCenterLocation: PublishSubject<SearchLocation> = Publishers.publishSubject()

    /**
     * Starts with no filters; handleBackData replaces the value when the filters screen returns.
     */
    private val activeFilters: BehaviorSubject<FacilityFilters> = Publishers.behaviorSubject(FacilityFilters.emptyFilters)
    /**
     * The selected result starts at index 0, and selectFacility moves it to the matching
     * facility's position.
     */
    private val internalSelectedMapResultIndex: BehaviorSubject<Int> = Publishers.behaviorSubject(0)

    /**
     * The refresh arguments are ignored, and the filters subject itself, not a snapshot, is passed
     * to the use case.
     */
    private val searchResultsDataState = RefreshablePublisher({ _, _ ->
        facilitySearchUseCase.getFacilityAndBusinessInCanada(activeFilters)
    })
    /**
     * Shared so the view model, searchResultsHasData and selectFacility all read the same search
     * stream.
     */
    private val sharedSearchResultsDataState: Publisher<DataState<List<MapItemsViewData>, Throwable>> = searchResultsDataState.shared()

    /**
     * False when the state has no data or an empty list; for example, a list of 3 items gives
     * true.
     */
    private val searchResultsHasData = sharedSearchResultsDataState.map { it.data()?.isNotEmpty() ?: false }

    /**
     * Starts empty, so Canada counts as out of view until a rectangle is pushed.
     */
    private val visibleRectPublisher: BehaviorSubject<Optional<Rect>> = Publishers.behaviorSubject(Optional(null))

    /**
     * With a 300 ms debounce, a burst of camera moves yields one polygon test, for the rectangle
     * where the camera settles.
     */
    private val isCanadaInViewBoundsPublisher: Publisher<Boolean> = visibleRectPublisher
        .debounce(300.toDuration(DurationUnit.MILLISECONDS))
        .map {
            isCanadaInViewBounds(it)
        }

    /**
     * Stays true until the first mapDisplayed call flips it.
     */
    private val isFirstMapDisplayed = AtomicReference(true)
    /**
     * Starts false; this class only hands it to the view model.
     */
    private val isMapInitialZoomedInPublisher: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)

    /**
     * True when CollisionDetection.polygonRectangle reports the Canada polygon colliding with the
     * rectangle; an empty Optional gives false.
     */
    private fun isCanadaInViewBounds(optional: Optional<Rect>): Boolean = optional.value?.let {
        CollisionDetection.polygonRectangle(Const.CANADA_POLYGON_COORDINATES, it)
    } ?: false

    /**
     * A null payload is ignored for either key. Malformed JSON makes decodeFromString throw, and
     * this method does not catch it.
     */
    override fun handleBackData(key: String?, serializedData: String?) {
        if (key == HANDLE_BACK_DATA_FILTER_KEY) {
            serializedData?.let {
                val newFilters = Json.decodeFromString(FacilityFilters.serializer(), it)
                // The new filters reach the search through the subject that was passed to the use
                // case.
                activeFilters.value = newFilters
            }
        } else {
            // Any other key carries a facility picked from the advanced search results
            serializedData?.let {
                selectFacility(Json.decodeFromString(SearchMapAdvancedResultNavigationData.serializer(), it))
            }
        }
    }

    private fun selectFacility(data: SearchMapAdvancedResultNavigationData) {
        // Without a coordinate the map is not recentered, but selection and navigation still
        // happen.
        data.coordinate?.apply {
            mapCenterLocation.value = SearchLocation(this, "")
        }
        // Reads only the first search state, so the lookup runs once against the results present
        // then. If the facility is absent or there is no data, index stays -1 and the current
        // selection is kept.
        sharedSearchResultsDataState.first().subscribe(cancellableManager) {
            var index: Int = -1
            it.data()?.let { list ->
                index = list.indexOfFirst { item ->
                    item is MapItemsViewData.Facility && item.facilityId == data.facilityId
                }
            }
            if (index != -1) {
                internalSelectedMapResultIndex.value = index
            }
        }
        // Navigation is issued at once, without waiting for the index lookup, and is skipped when
        // no delegate is attached.
        navigationDelegate?.navigateToFacilityDetails(
            FacilityDetailsNavigationData(
                data.facilityId,
                data.name,
                coursePlaceholderFromId(data.facilityId),
                vmdCoursePlaceholderFromId(data.facilityId),
                data.imageUrl,
                data.isAffiliated
            ).toJson()
        )
    }

    /**
     * Built at construction; navigationDelegate is read when a button is tapped.
     */
    override val viewModel: SearchMapViewModel = SearchMapViewModelControllerViewModel(
        i18N = i18N,
        searchLocation = internalSearchLocation,
        mapCenterLocation = mapCenterLocation,
        locationPermissionUseCase = locationPermissionUseCase,
        mapItemsViewDataState = sharedSearchResultsDataState,
        mapItemsHasData = searchResultsHasData,
        tapMapItemClosure = { tapMapItemClosure(it) },
        isCanadaInViewBounds = isCanadaInViewBoundsPublisher,
        isMapInitialZoomedInPublisher = isMapInitialZoomedInPublisher,
        activeFilters = activeFilters,
        currentResultIndex = internalSelectedMapResultIndex,
        visibleRect = visibleRectPublisher,
        numberFormatter = numberFormatter,

        navigationDelegate = { navigationDelegate },
        cancellableManager = cancellableManager
    )

    /**
     * Recenters the map on the current search location on the first call only; later calls do
     * nothing.
     */
    fun mapDisplayed() {
        if (isFirstMapDisplayed.value) {
            // Swaps true for false, throwing if the value is no longer true.
            isFirstMapDisplayed.setOrThrow(true, false)
            mapCenterLocation.value = internalSearchLocation.value
        }
    }

    /**
     * Builds a result tile's tap action, which logs clickCoursesSearchMapGrid and opens details
     * with the same payload fields that selectFacility sends.
     */
    private fun tapMapItemClosure(viewData: MapItemsViewData): ViewModelAction {
        return when (viewData) {
            is MapItemsViewData.Facility -> TrackableViewModelAction(
                AnalyticsEvents.clickCoursesSearchMapGrid
            ) {
                // The delegate is read at tap time, so a tap while no delegate is attached does
                // nothing.
                navigationDelegate?.navigateToFacilityDetails(
                    FacilityDetailsNavigationData(
                        viewData.facilityId,
                        viewData.name,
                        coursePlaceholderFromId(viewData.facilityId),
                        vmdCoursePlaceholderFromId(viewData.facilityId),
                        viewData.imageUrl,
                        viewData.isAffiliated
                    ).toJson()
                )
            }
        }
    }
}
