/*
 * Shows search results as pins on a Google map, paired with a swipeable pager of facility cards,
 * and keeps the highlighted pin and the visible page in step through the view model's selected
 * result index. The map is requested in onCreateView, and onMapReady wires the click and camera
 * listeners, turns on the location dot, then moves the camera to the search location, the device
 * location or a fallback point. When a zooming camera animation finishes while no pins exist,
 * showPins subscribes to the result list, which rebuilds the markers, and to the selected index,
 * which recolors pins, turns the pager and pans the camera. Both swipes and pin taps reach the
 * view model through the pager's page callback. The markers list, selectedMarkerIndex and
 * currentMapResultCoordinates are state shared by these observers.
 */
package ca.renbedor.app.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ca.renbedor.app.R
import ca.renbedor.app.common.Const
import ca.renbedor.app.common.activity.BaseViewModelFragment
import ca.renbedor.app.common.extension.bundle
import ca.renbedor.app.common.extension.golfApplication
import ca.renbedor.app.common.extension.navigateSafe
import ca.renbedor.app.databinding.SearchMapFragmentBinding
import ca.renbedor.app.helper.geometry.Rect
import ca.renbedor.app.service.location.Location
import ca.renbedor.app.services.AndroidLocationService
import ca.renbedor.app.viewmodels.facility.subviewmodels.LocationInfo
import ca.renbedor.app.viewmodels.searchmap.SearchMapNavigationDelegate
import ca.renbedor.app.viewmodels.searchmap.SearchMapResultType
import ca.renbedor.app.viewmodels.searchmap.SearchMapResultType.BUSINESS
import ca.renbedor.app.viewmodels.searchmap.SearchMapResultType.GOLF
import ca.renbedor.app.viewmodels.searchmap.SearchMapResultType.GOLF_NOT_AFFILIATED
import ca.renbedor.app.viewmodels.searchmap.SearchMapViewModel
import ca.renbedor.app.viewmodels.searchmap.SearchMapViewModelController
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.coffeeshop.util.IntentUtil
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

/**
 * Acts as its own navigation delegate and as the map's ready, marker-click and camera-move
 * listener, so every map event lands in this one class.
 */
class SearchMapFragment : BaseViewModelFragment<SearchMapNavigationDelegate, SearchMapViewModel>(), SearchMapNavigationDelegate,
    OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraMoveListener {

    companion object {
        /**
         * Looked up in childFragmentManager. If no SupportMapFragment carries this tag,
         * getMapAsync is never called and none of the map setup in onMapReady runs.
         */
        const val MAP_FRAGMENT_TAG_NAME = "fragment_map"
        /**
         * Applied only when centring on the device location or the fallback point. Moves to a
         * search location or a selected pin use newLatLng and keep the zoom the user has.
         */
        private const val DEFAULT_MAP_ZOOM = 11F
        /**
         * Right padding of the pager's inner RecyclerView, converted from dp to px, which leaves
         * part of the next card visible.
         */
        private const val PAGE_PADDING_IN_DP = 32
    }

    /**
     * Stays null until onMapReady. Until then onCameraMove does nothing, and onCreateView requests
     * the map only while it is still null.
     */
    private var googleMap: GoogleMap? = null
    override val binding by lazy { SearchMapFragmentBinding.inflate(layoutInflater) }
    /**
     * Assigned in onCreate, which runs before onCreateView and onMapReady use it.
     */
    private lateinit var locationService: AndroidLocationService
    override val viewModelController: SearchMapViewModelController by lazy {
        getViewModelController(
            SearchMapViewModelController::class
        )
    }

    /**
     * Last index handled by the selection observer, with null meaning none. Each marker rebuild
     * resets it to null, so the next selection is not dropped as a repeat of the old index.
     */
    private var selectedMarkerIndex: Int? = null
    /**
     * Markers of the current results, in result order, each tagged with its result index and type.
     * showPins is only started while this list is empty.
     */
    private var markers = mutableListOf<Marker>()
    /**
     * Coordinates of the results last drawn. An emission with an equal list leaves the pins
     * untouched.
     */
    private var currentMapResultCoordinates = listOf<Location.Value>()
    /**
     * True until the first pin selection is handled. That first selection pans the camera only
     * when isCanadaInViewBounds is true.
     */
    var isInitialIndexSelection: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // The child map fragment is looked up here, after super has built the view, and the map is
        // delivered later to onMapReady.
        if (googleMap == null) {
            val mapFragment = childFragmentManager.findFragmentByTag(MAP_FRAGMENT_TAG_NAME) as? SupportMapFragment
            mapFragment?.getMapAsync(this)
        }

        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locationService = activity?.golfApplication?.bootstrap?.locationService as AndroidLocationService
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The padding and the two clip flags set to false let the neighbouring card show beside
        // the current one. offscreenPageLimit 1 keeps the adjacent pages laid out.
        binding.viewPager.apply {
            adapter = SearchMapFacilityAdapter(viewLifecycleOwner)
            clipToPadding = false
            clipChildren = false
            offscreenPageLimit = 1
            (getChildAt(0) as RecyclerView).apply {
                clipToPadding = false
                setPadding(0, 0, PAGE_PADDING_IN_DP.dpToPx, 0)
            }
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    val index = position
                    // A swipe only reports the index. The selection observer in showPins then
                    // recolors the pin and pans to it.
                    viewModelController.viewModel.setSelectedResultIndex(index)
                }
            })
        }
    }

    override fun navigateToFilters(navigationData: String) {
        findNavController().navigateSafe(
            R.id.action_searchMapFragment_to_searchFiltersFragment,
            navigationData.bundle)
    }

    override fun navigateToSearch() {
        findNavController().navigateSafe(R.id.action_searchMapFragment_to_searchMapAdvancedFragment)
    }

    override fun navigateToFacilityDetails(navigationData: String) {
        findNavController().navigateSafe(
            R.id.action_searchMapFragment_to_courseFragment,
            navigationData.bundle)
    }

    override fun navigateToAddress(locationInfo: LocationInfo) {
        // With known coordinates navigation targets that point. Otherwise null coordinates are
        // passed together with the facility name.
        when (val location = locationInfo.location) {
            is Location.Value -> IntentUtil.openNavigation(requireContext(), location.latitude, location.longitude, locationInfo.name)
            else -> IntentUtil.openNavigation(requireContext(), null, null, locationInfo.name)
        }
    }

    /**
     * Listeners are attached before the camera starts moving so that every move reaches
     * onCameraMove. The view model is told that the map is displayed only after the location and
     * camera setup calls have been made.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.setOnMarkerClickListener(this)
        googleMap.setOnCameraMoveListener(this)

        configureUserLocation(googleMap)
        configureMarkers(googleMap)
        viewModelController.mapDisplayed()
    }

    /**
     * Sends the visible bounds to the view model as a Rect on every camera move, with latitude on
     * x and longitude on y as the Canada polygon's points, southwest as start and northeast as end.
     */
    override fun onCameraMove() {
        // Nothing is sent before onMapReady has stored the map.
        googleMap?.let {
            val visibleBounds = it.projection.visibleRegion.latLngBounds
            val rect = Rect(
                top = visibleBounds.southwest.longitude,
                right = visibleBounds.northeast.latitude,
                bottom = visibleBounds.northeast.longitude,
                left = visibleBounds.southwest.latitude
            )
            viewModelController.viewModel.onCameraMove(rect)
        }
    }

    private fun configureMarkers(map: GoogleMap) {
        // A failed fetch of the current location becomes Location.NoValue, so the combined stream
        // still emits a pair and the camera can fall back.
        viewModelController.viewModel.searchLocation
            .safeCombine(locationService.fetchCurrentLocation().onErrorReturn { Promise.resolve(Location.NoValue) })
            .observe(this) { (searchLocation, currentLocation) ->
                val coordinates = searchLocation.location
                when {
                    // A search location only pans the camera and keeps the zoom, and this branch
                    // does not call showMarkersAfterAnimationIfNeeded.
                    coordinates != null -> map.animateCamera(
                        CameraUpdateFactory.newLatLng(
                            LatLng(coordinates.latitude, coordinates.longitude)
                        )
                    )
                    currentLocation is Location.Value -> {
                        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                            LatLng(currentLocation.latitude, currentLocation.longitude),
                            DEFAULT_MAP_ZOOM
                        )
                        showMarkersAfterAnimationIfNeeded(map, cameraUpdate)
                    }
                    else -> {
                        // With neither a search location nor a device location, the camera zooms
                        // on the constant fallback point.
                        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                            LatLng(Const.TORONTO_LOCATION.latitude, Const.TORONTO_LOCATION.longitude),
                            DEFAULT_MAP_ZOOM
                        )
                        showMarkersAfterAnimationIfNeeded(map, cameraUpdate)
                    }
                }

            }
    }

    // Pins are only added once the camera animation has finished and none are shown yet
    private fun showMarkersAfterAnimationIfNeeded(map: GoogleMap, cameraUpdate: CameraUpdate) {
        // onCancel is empty, so an interrupted animation adds no pins, and a later emission can
        // try again.
        map.animateCamera(cameraUpdate, object : GoogleMap.CancelableCallback {
            override fun onFinish() {
                if (markers.isEmpty()) showPins(map)
            }

            override fun onCancel() {}
        })
    }

    private fun configureUserLocation(googleMap: GoogleMap) {
        // Only the first permission value is read. When it is true the location dot is drawn but
        // the map's own my-location button stays hidden.
        locationService.locationIsAllowed().first().observe(viewLifecycleOwner) {
            if (it) {
                googleMap.isMyLocationEnabled = true
                googleMap.uiSettings.isMyLocationButtonEnabled = false
            }
        }
    }

    private fun showPins(googleMap: GoogleMap) {
        // Unselected icons are built once per type and shared by all markers. Selected icons are
        // made on demand in the selection observer.
        viewModelController.viewModel.mapInitialZoomedIn()
        val whiteAffiliatedPin =
            getMarkerIcon(
                isSelected = false,
                type = GOLF
            )
        val whiteUnaffiliatedPin =
            getMarkerIcon(
                isSelected = false,
                type = GOLF_NOT_AFFILIATED
            )
        val whiteBusinessPin =
            getMarkerIcon(
                isSelected = false,
                type = BUSINESS
            )
        viewModelController.viewModel.mapSearchResult.elements.observe(this@SearchMapFragment) { newMapResults ->
            val coordinates = newMapResults.map { it.coordinate }
            // A camera move can bring back the same results. Comparing coordinate lists avoids
            // redrawing the pins and losing the highlighted one.
            if (currentMapResultCoordinates == coordinates) return@observe
            currentMapResultCoordinates = coordinates

            markers.clear()
            // Both the marker list and the map are cleared, so the new pins all start with
            // unselected icons.
            googleMap.clear()

            markers = newMapResults.mapIndexed { markerIndex, mapResult ->
                val bitmap = when (mapResult.type) {
                    GOLF -> whiteAffiliatedPin
                    GOLF_NOT_AFFILIATED -> whiteUnaffiliatedPin
                    BUSINESS -> whiteBusinessPin
                }
                val markerOptions = MarkerOptions()
                    .position(
                        LatLng(
                            mapResult.coordinate.latitude,
                            mapResult.coordinate.longitude
                        )
                    )
                    .icon(bitmap)

                googleMap.addMarker(markerOptions)?.apply {
                    // The tag stores the result index and type. Clicks and selections read it back
                    // to turn the pager and pick the icon.
                    tag = MarkerTag(markerIndex, mapResult.type)
                }
            }.filterNotNull().toMutableList()
            // The view model is asked for its first-result selection only when no selection has
            // arrived since the previous rebuild. After selection 2 and then new results, this
            // call is skipped, and the reset below lets a repeated index 2 highlight the new pin.
            if (markers.isNotEmpty() && selectedMarkerIndex == null) {
                viewModelController.viewModel.selectedFirstGolf()
            }
            selectedMarkerIndex = null
        }

        viewModelController.viewModel.selectedResultIndex.observe(this@SearchMapFragment) { index ->
            val oldIndex = selectedMarkerIndex
            // The index is stored before the guard, so an index that is dropped still counts as
            // the previous one next time.
            selectedMarkerIndex = index

            // Drops the index when there are no markers, when it repeats the last one, or when it
            // is out of range. With 3 markers, index 3 fails 3 > 2 and is ignored.
            if (markers.isEmpty() || (oldIndex != null && oldIndex == index) || index > markers.size - 1) return@observe
            val marker = markers[index]
            val tag = marker.tag as MarkerTag

            marker.setIcon(getMarkerIcon(isSelected = true, type = tag.type))
            // The previously selected pin is set back to its unselected icon only while that index
            // still exists in the list.
            if (oldIndex != null && markers.size > oldIndex) {
                val oldTag = markers[oldIndex].tag as MarkerTag
                markers[oldIndex].setIcon(
                    getMarkerIcon(isSelected = false, type = oldTag.type)
                )
            }

            // Keeps the pager in step with the pin; onPageSelected then reports the same index
            // back, which the equal-index check above absorbs.
            binding.viewPager.currentItem = (marker.tag as MarkerTag).markerIndex
            if (isInitialIndexSelection) {
                isInitialIndexSelection = false
                // The first selection pans only when isCanadaInViewBounds is exactly true, so a
                // null value means no pan.
                if (viewModelController.viewModel.isCanadaInViewBounds == true) {
                    googleMap.animateCamera(
                        CameraUpdateFactory.newLatLng(
                            LatLng(
                                marker.position.latitude,
                                marker.position.longitude
                            )
                        )
                    )
                }
            } else {
                // Every later selection, from a swipe or a tap, centres the camera on the pin and
                // keeps the zoom.
                googleMap.animateCamera(
                    CameraUpdateFactory.newLatLng(
                        LatLng(
                            marker.position.latitude,
                            marker.position.longitude
                        )
                    )
                )
            }
        }
    }

    /**
     * Picks a drawable by result type and selected state, and builds a new descriptor from that
     * resource on each call.
     */
    private fun getMarkerIcon(isSelected: Boolean, type: SearchMapResultType): BitmapDescriptor {
        val drawableId = when (type) {
            GOLF -> if (isSelected) R.drawable.ic_selected_affiliated_marker else R.drawable.ic_not_selected_affiliated_marker
            GOLF_NOT_AFFILIATED -> if (isSelected) R.drawable.ic_not_selected_affiliated_marker else R.drawable.ic_not_selected_not_affiliated_marker
            BUSINESS -> if (isSelected) R.drawable.ic_selected_business else R.drawable.ic_not_selected_business
        }
        return BitmapDescriptorFactory.fromResource(drawableId)
    }

    /**
     * The tap only turns the pager, and onPageSelected sends the index to the view model, which
     * drives the recolor and pan. Returning true stops the map's default marker handling.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        viewModelController.viewModel.dotTappedOnMap()
        val tag = marker.tag as MarkerTag
        binding.viewPager.currentItem = tag.markerIndex
        return true
    }
}
