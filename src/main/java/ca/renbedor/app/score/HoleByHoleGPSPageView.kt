/*
 * Shows the GPS page for the current hole in two forms: a Google satellite map drawn here and an
 * embedded course viewer, with one visible at a time according to the view model's page type. bind
 * wires streams from HoleByHoleGPSPageViewModel. The first hole emission starts both renderers,
 * every emission redraws the satellite overlays and moves the viewer to that hole, and user
 * locations near the flag are forwarded to the viewer. On the satellite map the user taps or drags
 * a target, and two white lines meet at the target with a yardage label at the midpoint of each.
 * These lines and the hazard labels are repositioned on every camera move. bind must run before
 * unbind, which ends the map's lifecycle.
 */
package ca.renbedor.app.score

import ca.renbedor.app.service.location.Location

import com.google.android.gms.maps.model.LatLng
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.Context
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import ca.renbedor.app.R
import ca.renbedor.app.databinding.HoleByHoleFragmentBinding
import ca.renbedor.app.databinding.HoleByHoleGpsPageBinding
import ca.renbedor.app.viewmodels.score.holebyhole.HoleByHoleViewModelController
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleGPSCurrentHoleData
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleGPSPageState
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleGPSPageType
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleGPSPageViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.SphericalUtil
import com.elritor.viewer.Course3DRendererBase
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.coffeeshop.extensions.endX
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.sin

/**
 * Converts a location value into the Maps LatLng type used by the projection, marker and distance
 * calls below.
 */
val Location.Value.latLng get() = LatLng(latitude, longitude)

/**
 * Inflated from code and driving the MapView lifecycle itself, so its owner must call bind once
 * and call unbind when discarding it.
 */
internal class HoleByHoleGPSPageView(context: Context) : FrameLayout(context, null) {
    companion object {
        /**
         * Metres added to the bottom–top distance in zoom so the hole's ends don't sit flush with
         * the map edges.
         */
        private const val MAP_ZOOM_PADDING = 20.0
        /**
         * Width in dp of the whole world at zoom level 0 in the Google Maps projection; zoom
         * divides by it.
         */
        private const val GOOGLE_MAPS_WORLD_DENSITY = 256.0
        /**
         * Earth's circumference in metres, used by zoom to turn the hole's length into a scale.
         */
        private const val WORLD_CIRCUMFERENCE = 40075004
        /**
         * Opaque white as a signed ARGB int, used for the divider and both polylines.
         */
        private const val WHITE_COLOR_CODE = -0x1
    }

    private var binding: HoleByHoleGpsPageBinding
    // Created afresh in bind. unbind calls cancel on it, so calling unbind before bind throws
    // because the lateinit is still unset.
    private lateinit var cancellableManager: CancellableManager
    // Set on ACTION_DOWN when the touch starts near a side edge and cleared on ACTION_UP; it
    // decides whether later events go to the parent.
    private var hasInitiatedSwipe: Boolean = false
    // Hole whose overlays were last drawn, compared in updateGoogleMapCurrentHole to detect a
    // change of hole.
    private var currentHoleNumber: Int? = null
    // Target the user tapped or dragged to; null means the hole's initial target. It survives
    // redraws of the same hole and is cleared when the hole changes.
    private var currentTargetLocation: LatLng? = null
    // Newest hole emission, used to tell whether a cancelled camera animation still belongs to the
    // shown hole and to find the flag for user-location checks.
    private var latestHoleData: HoleByHoleGPSCurrentHoleData? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaches the inflated layout to this FrameLayout, so binding.root is a child of this
        // view and its parent is this view.
        binding = HoleByHoleGpsPageBinding.inflate(inflater, this, true)
    }

    fun bind(
        viewModel: HoleByHoleGPSPageViewModel,
        lifecycleOwner: LifecycleOwner,
        parentBinding: HoleByHoleFragmentBinding
    ) {
        cancellableManager = CancellableManager()
        // Data binding variable ids
        binding.setVariable(6, viewModel)
        binding.setVariable(3, LifecycleOwnerWrapper(lifecycleOwner))
        binding.lifecycleOwner = lifecycleOwner

        bindSwipeAction()

        // first() takes only the initial hole emission, so the map lifecycle and the course viewer
        // are set up once while hole data keeps changing.
        viewModel.currentHoleData.first().observe(lifecycleOwner) {
            initializeGoogleMapView(it)
            initializeIGolfMapView(viewModel, it, lifecycleOwner)
        }

        // Switches the header styling and the visible renderer: the satellite map gets the
        // translucent dark header, and the course viewer gets the white one.
        viewModel.gpsPageType.observe(lifecycleOwner) {
            when (it) {
                HoleByHoleGPSPageType.SATELLITE -> {
                    configureTransparentHeader(parentBinding)
                    binding.googleMapContainer.visibility = View.VISIBLE
                    binding.courseViewer.viewer.visibility = View.GONE
                }
                HoleByHoleGPSPageType.I_GOLF -> {
                    HoleByHoleFragmentHelper.configureWhiteHeader(parentBinding, resources, context)
                    binding.googleMapContainer.visibility = View.GONE
                    binding.courseViewer.viewer.visibility = View.VISIBLE
                }
            }
        }

        // Each hole emission waits for the map instance, then redraws the satellite overlays and
        // moves the course viewer, so both renderers follow the same hole.
        viewModel.currentHoleData.observe(lifecycleOwner) {
            latestHoleData = it
            binding.googleMap.getMapAsync { map ->
                updateGoogleMapCurrentHole(map, it)
                updateIGolfMapViewCurrentHole(viewModel, it)
            }
        }
    }

    // White text and divider over the almostBlack_40_percent bar, and an almost-black MULTIPLY
    // tint on the close icon over a white round button.
    private fun configureTransparentHeader(parentBinding: HoleByHoleFragmentBinding) {
        with(parentBinding.header) {
            handicap.setTextColor(resources.getColor(R.color.white, null))
            par.setTextColor(resources.getColor(R.color.white, null))
            holeNumber.setTextColor(resources.getColor(R.color.white, null))
            yardage.setTextColor(resources.getColor(R.color.white, null))
            holeNumberPrefix.setTextColor(resources.getColor(R.color.white, null))
            headerInfoDivider.background = ColorDrawable(WHITE_COLOR_CODE)
            header.background = ColorDrawable(resources.getColor(R.color.almostBlack_40_percent, null))
            closeButton.imageView.setColorFilter(ContextCompat.getColor(context, R.color.almostBlack), PorterDuff.Mode.MULTIPLY)
            closeButton.background = ResourcesCompat.getDrawable(resources, R.drawable.white_round_button_background, null)
        }
    }

    // Takes the MapView through pause, stop and destroy, reversing the onCreate, onStart and
    // onResume calls made when the map was initialised, and then releases the data binding.
    fun unbind() {
        cancellableManager.cancel()
        binding.googleMap.onPause()
        binding.googleMap.onStop()
        binding.googleMap.onDestroy()
        binding.unbind()
    }

    //region Private
    /**
     * Allow the swipe only if the initial touch is within 100px of the left or right edge
     */
    private fun bindSwipeAction() {
        with(binding.placeholderView) {
            setOnTouchListener { view, motionEvent ->
                if (motionEvent == null) return@setOnTouchListener true

                view.performClick()

                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // For example, if the root's endX is 1080, a press at x = 50 or x = 1000
                        // starts a swipe and a press at x = 500 doesn't. Moves keep the decision
                        // made on the press.
                        hasInitiatedSwipe = motionEvent.x < 100 || motionEvent.x > binding.root.endX - 100
                    }
                    MotionEvent.ACTION_UP -> hasInitiatedSwipe = false
                }

                if (hasInitiatedSwipe) {
                    // If the swipe is initiated from a proper x location, we can send the event to the parent of the binding.root
                    (binding.root.parent as View).onTouchEvent(motionEvent)
                } else {
                    // If the swipe is not valid, e.g. starts from the middle of the screen, then disallow the intercept.
                    binding.root.parent.requestDisallowInterceptTouchEvent(true)
                }
                // Returning true consumes the event only while a swipe is under way; otherwise the
                // placeholder's own touch handling runs.
                return@setOnTouchListener hasInitiatedSwipe
            }
        }
    }

    private fun initializeIGolfMapView(
        viewModel: HoleByHoleGPSPageViewModel,
        currentHoleData: HoleByHoleGPSCurrentHoleData,
        lifecycleOwner: LifecycleOwner
    ) {
        val iGolfCourseId = viewModel.gpsData.iGolfCourseId
        val jsonGpsData = viewModel.gpsData.jsonGpsData
        // The viewer gets one map holding the course's vector data under its course id, plus the
        // GPS details and the id itself under fixed keys; pars go in a second map keyed by the
        // same id.
        val courseIdJsonGpsDataMap =
            mapOf(iGolfCourseId to viewModel.gpsData.jsonVectorData, "GPS_DETAILS" to jsonGpsData, "COURSE_ID" to iGolfCourseId)
        val parMap = mapOf(iGolfCourseId to viewModel.gpsData.scorecard.parHole.toTypedArray())

        binding.courseViewer.viewer.init(courseIdJsonGpsDataMap, false, false, parMap, null, false, null)
        binding.courseViewer.viewer.setIsCalloutOverlay(false)
        // Reads the view model back from the binding; only Location.Value emissions go on to the
        // distance check.
        binding.viewModel?.userLocation
            ?.filter { it is Location.Value }
            ?.map { it as Location.Value }
            ?.observe(lifecycleOwner) {
                val myLatLng = it.latLng
                // Prefers the newest hole emission so the check uses the flag of the hole now
                // shown, falling back to the first emission.
                val flagLatLng = (latestHoleData ?: currentHoleData).locations?.flag?.latLng
                if (flagLatLng != null) {
                    // Defensive programming: check for undefined values. Send currentLocationGPS only if distance to flag is within a certain value.
                    val distanceToFlag = SphericalUtil.computeDistanceBetween(myLatLng, flagLatLng)
                    // Positions farther than this limit from the flag are not passed to the
                    // viewer, and nothing is passed when the hole has no flag.
                    if (distanceToFlag <= HoleByHoleViewModelController.MAX_METERS_TO_USE_USER_LOCATION) {
                        val locationGps = android.location.Location("gpsPageViewModelProvider")
                        locationGps.latitude = it.latitude
                        locationGps.longitude = it.longitude

                        // Viewer failures are logged and dropped instead of propagating out of the
                        // location observer.
                        try {
                            binding.courseViewer.viewer.setCurrentLocationGPS(locationGps, false)
                        } catch (e: Exception) {
                            Log.e("HoleByHoleGPSPageView", "Cannot set CurrentLocationGPS to course3d viewer")
                        }
                    }
                }
            }
    }

    private fun updateIGolfMapViewCurrentHole(viewModel: HoleByHoleGPSPageViewModel, currentHoleData: HoleByHoleGPSCurrentHoleData) {
        // For example, with a back-nine course id, hole 12 becomes hole 3 in the viewer; without
        // one, hole 12 stays 12.
        val holeInViewer = if (viewModel.gpsData.iGolfBackCourseId != null && currentHoleData.holeNumber > 9) {
            // iGolfViewer is set of 9 holes, back to back 9. If hole number is > 9, take today's hole number and subtract 9
            currentHoleData.holeNumber - 9
        } else {
            currentHoleData.holeNumber
        }
        // Moves the viewer only when its hole differs, so repeated emissions for the same hole
        // don't reset its 2D navigation.
        if (binding.courseViewer.viewer.currentHole != holeInViewer) {
            binding.courseViewer.viewer.setCurrentHole(holeInViewer, Course3DRendererBase.NavigationMode.NavigationMode2D, true, null)
        }
    }

    private fun initializeGoogleMapView(currentHoleData: HoleByHoleGPSCurrentHoleData) {
        // MapView needs its lifecycle forwarded. It is started here on the first hole, resumed
        // once the map is ready, and ended in unbind.
        binding.googleMap.onCreate(null)
        binding.googleMap.onStart()
        binding.googleMap.getMapAsync { map ->
            binding.googleMap.onResume()

            configureGoogleMapView(map, currentHoleData)
        }
    }

    private fun updateGoogleMapCurrentHole(map: GoogleMap, currentHoleData: HoleByHoleGPSCurrentHoleData) {
        // With no locations nothing is cleared or redrawn, so the previous overlays stay on the
        // map.
        currentHoleData.locations?.let { locations ->
            if (currentHoleNumber == null || currentHoleNumber != currentHoleData.holeNumber) {
                // A new hole drops the user's target, so that hole starts from its own initial
                // target.
                currentTargetLocation = null
            }

            currentHoleNumber = currentHoleData.holeNumber

            // clear removes the old markers and polylines. The empty camera listener stops the
            // previous hole's listener from repositioning labels with stale data while the camera
            // moves.
            map.clear()
            map.setOnCameraMoveListener { }

            // Padding is set before the camera update so the camera centres the hole within the
            // unpadded area for the current state.
            setMapPadding(map, currentHoleData.state)

            // Labels are hidden while the camera animates and come back once the markers are
            // redrawn when it finishes, or when it is cancelled while this hole is still current.
            if (currentHoleData.moveCamera) {
                binding.line1Yardage.root.visibility = View.GONE
                binding.line2Yardage.root.visibility = View.GONE
                binding.hazardLabel1.visibility = View.GONE
                binding.hazardLabel2.visibility = View.GONE
                binding.hazardLabel3.visibility = View.GONE
                binding.hazardLabel4.visibility = View.GONE

                // Centres on the hole's middle point, zooms so the bottom–top distance fits the
                // map width, and rotates so bottom-to-top runs up the screen.
                map.animateCamera(
                    CameraUpdateFactory.newCameraPosition(
                        CameraPosition(
                            locations.middle.latLng,
                            zoom(locations.bottom.latLng, locations.top.latLng).toFloat(),
                            0f,
                            bearing(locations.bottom.latLng, locations.top.latLng)
                        )
                    ),
                    600, // Duration to move the camera
                    object : GoogleMap.CancelableCallback {
                        override fun onFinish() {
                            configureGoogleMapMarkers(map, currentHoleData)
                        }

                        override fun onCancel() {
                            // This identity check stops a cancel caused by a newer hole's update
                            // from drawing this older hole's markers over the new ones.
                            if (latestHoleData === currentHoleData) configureGoogleMapMarkers(map, currentHoleData)
                        }
                    }
                )
            } else {
                configureGoogleMapMarkers(map, currentHoleData)
            }
        }
    }

    private fun configureGoogleMapView(map: GoogleMap, currentHoleData: HoleByHoleGPSCurrentHoleData) {
        // Configures the map once, for the first hole; if that emission has no locations, the map
        // type, camera and gestures are left unset.
        currentHoleData.locations?.let { locations ->
            map.mapType = GoogleMap.MAP_TYPE_SATELLITE
            setMapPadding(map, currentHoleData.state)

            // moveCamera jumps without animation for the first display.
            map.moveCamera(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition(
                        locations.middle.latLng,
                        zoom(locations.bottom.latLng, locations.top.latLng).toFloat(),
                        0f,
                        bearing(locations.bottom.latLng, locations.top.latLng)
                    )
                )
            )

            // Only the zoom and scroll gestures stay on; with rotate and tilt off, the hole's
            // bearing and the flat view stay as the camera set them.
            map.uiSettings.isIndoorLevelPickerEnabled = false
            map.uiSettings.isZoomControlsEnabled = false
            map.uiSettings.isCompassEnabled = false
            map.uiSettings.isMapToolbarEnabled = false
            map.uiSettings.isZoomGesturesEnabled = true
            map.uiSettings.isScrollGesturesEnabled = true
            map.uiSettings.isTiltGesturesEnabled = false
            map.uiSettings.isRotateGesturesEnabled = false
            map.isBuildingsEnabled = false
            map.isIndoorEnabled = false

            // The drag is started from the overlay here; the container's drag listener in
            // configureGoogleMapMarkers handles where it lands.
            bindTargetOverlayClick()
        }
    }

    private fun setMapPadding(googleMap: GoogleMap, state: HoleByHoleGPSPageState) {
        // Values are dp converted to pixels, and padding shifts the camera centre into the
        // unpadded area. For example, GREEN_INFO's 100 dp top and 330 dp bottom put the centre 115
        // dp above the view's middle.
        when (state) {
            HoleByHoleGPSPageState.GREEN_INFO -> googleMap.setPadding(0, 100.dpToPx, 0, 330.dpToPx)
            HoleByHoleGPSPageState.DEFAULT -> googleMap.setPadding(0, 0, 0, 96.dpToPx)
            HoleByHoleGPSPageState.HAZARDS -> googleMap.setPadding(0, 0, 0, 16.dpToPx)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun configureGoogleMapMarkers(map: GoogleMap, holeData: HoleByHoleGPSCurrentHoleData) {
        // Adds ball, flag and target markers centred on their positions by the 0.5 anchors; the
        // target uses the user's choice when one exists.
        holeData.locations?.let { locations ->
            map.addMarker(
                MarkerOptions().position(locations.flag.latLng)
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_gps_hole))
            )

            map.addMarker(
                MarkerOptions().position(locations.ball.latLng)
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_gps_ball))
            )

            val targetMarker = map.addMarker(
                MarkerOptions().position(currentTargetLocation ?: locations.targetInitial.latLng)
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_gps_target))
            )

            // Centres targetOverlay on the target's pixel position so that pressing it starts a
            // drag of the target.
            val targetMarkerPoint = map.projection.toScreenLocation(currentTargetLocation ?: locations.targetInitial.latLng)
            binding.targetOverlay.x = (targetMarkerPoint.x.toFloat() - binding.targetOverlay.width / 2)
            binding.targetOverlay.y = (targetMarkerPoint.y.toFloat() - binding.targetOverlay.height / 2)

            // Both polylines start empty and computeLinesPoints fills them: lineToTargetPoly runs
            // ball→target (or ball→flag with no target) and lineToFlagPoly runs target→flag.
            val lineToTargetPoly = map.addPolyline(PolylineOptions())
            val lineToFlagPoly = map.addPolyline(PolylineOptions())
            lineToTargetPoly.color = WHITE_COLOR_CODE
            lineToFlagPoly.color = WHITE_COLOR_CODE

            // With no target, the flag line is hidden and the drawing falls back to a single
            // ball–flag line.
            targetMarker?.isVisible = holeData.showTarget
            lineToFlagPoly.isVisible = holeData.showTarget
            // Yardage labels are visible only if the target marker is visible and if they need to be shown
            binding.line1Yardage.root.visibility = if (holeData.showTarget && holeData.showLines) View.VISIBLE else View.GONE
            binding.line2Yardage.root.visibility = if (holeData.showTarget && holeData.showLines) View.VISIBLE else View.GONE
            binding.targetOverlay.visibility = if (holeData.showTarget) View.VISIBLE else View.GONE

            if (holeData.showTarget) {
                // A tap moves the target to the tapped point and redraws the split lines.
                map.setOnMapClickListener {
                    targetMarker?.position = it
                    currentTargetLocation = it
                    computeLinesPoints(locations, holeData.showLines, lineToTargetPoly, lineToFlagPoly, targetMarker, map.projection)
                }

                with(binding.googleMapContainer) {
                    // Returning true for every drag action keeps the container receiving the drag
                    // after ACTION_DRAG_STARTED. Each location update and the drop convert the
                    // drag's pixel position to a map position for the target.
                    setOnDragListener { _, p1 ->
                        when (p1.action) {
                            DragEvent.ACTION_DRAG_LOCATION,
                            DragEvent.ACTION_DROP -> {
                                val latLng = map.projection.fromScreenLocation(Point(p1.x.toInt(), p1.y.toInt()))
                                targetMarker?.position = latLng
                                currentTargetLocation = latLng
                                computeLinesPoints(locations, holeData.showLines, lineToTargetPoly, lineToFlagPoly, targetMarker, map.projection)
                            }
                        }
                        true
                    }
                }
            }

            // This is the first draw; later redraws come from taps, drags and camera moves.
            if (holeData.showLines) {
                computeLinesPoints(locations, true, lineToTargetPoly, lineToFlagPoly, targetMarker, map.projection)
            }

            computeHazardsLabels(locations.hazards, map.projection)

            // Replaces the no-op listener set before drawing, so the pixel-based split points, the
            // yardage labels and the hazard labels follow panning and zooming.
            map.setOnCameraMoveListener {
                computeLinesPoints(locations, holeData.showLines, lineToTargetPoly, lineToFlagPoly, targetMarker, map.projection)
                computeHazardsLabels(locations.hazards, map.projection)
            }
        }
    }

    private fun computeHazardsLabels(hazards: List<HoleByHoleGPSCurrentHoleData.Hazard>?, projection: Projection) {
        // No hazard list hides all four labels.
        if (hazards == null) {
            binding.hazardLabel1.visibility = View.GONE
            binding.hazardLabel2.visibility = View.GONE
            binding.hazardLabel3.visibility = View.GONE
            binding.hazardLabel4.visibility = View.GONE
        } else {
            // Only the first four hazards get a label; any beyond that are skipped.
            for (index in 0 until hazards.size) {
                val hazard = hazards[index]

                val hazardLabel: View? = when (index) {
                    0 -> binding.hazardLabel1
                    1 -> binding.hazardLabel2
                    2 -> binding.hazardLabel3
                    3 -> binding.hazardLabel4
                    else -> null
                }

                if (hazardLabel != null) {
                    hazardLabel.visibility = View.VISIBLE
                    hazardLabel.findViewById<TextView>(R.id.yardage).text = hazard.distance
                    hazardLabel.findViewById<TextView>(R.id.yardage_unit).text = hazard.unit

                    val hazardLabelPoint = projection.toScreenLocation(hazard.location.latLng)
                    // Vertically centres the label on the hazard's screen point.
                    hazardLabel.y = (hazardLabelPoint.y.toFloat() - hazardLabel.height / 2)

                    // A label sits to the left of its point unless it would cross the left edge;
                    // then it sits to the right with its background rotated 180°. For example, a
                    // point at x = 80 with a 120 px label gives 80 − 120 < 0, so x = 80 with
                    // rotation 180.
                    if (hazardLabelPoint.x - hazardLabel.width < 0) {
                        hazardLabel.findViewById<View>(R.id.background).rotation = 180f
                        hazardLabel.x = (hazardLabelPoint.x.toFloat())
                    } else {
                        hazardLabel.findViewById<View>(R.id.background).rotation = 0f
                        hazardLabel.x = (hazardLabelPoint.x.toFloat() - hazardLabel.width)
                    }
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindTargetOverlayClick() {
        // Pressing the overlay starts a system drag carrying an empty plain-text clip and a shadow
        // of the overlay; other actions are not consumed.
        binding.targetOverlay.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    view.startDragAndDrop(
                        ClipData.newPlainText("", ""),
                        View.DragShadowBuilder(view),
                        view,
                        0
                    )
                    true
                }
                else -> false
            }
        }
    }

    private fun computeLinesPoints(
        locations: HoleByHoleGPSCurrentHoleData.Locations,
        showLines: Boolean,
        lineToTargetPoly: Polyline,
        lineToFlagPoly: Polyline,
        targetMarker: Marker?,
        projection: Projection
    ) {
        // When lines are off nothing is recomputed, and the polylines keep whatever points they
        // already hold.
        if (!showLines) return

        val ballScreenLocation = projection.toScreenLocation(locations.ball.latLng)
        val flagScreenLocation = projection.toScreenLocation(locations.flag.latLng)

        // With no visible target, lineToTargetPoly runs straight from ball to flag and
        // lineToFlagPoly is left as it is.
        if (targetMarker == null || !targetMarker.isVisible) {
            // The round trip through screen coordinates brings both ends to whole-pixel positions.
            val player = projection.fromScreenLocation(Point(ballScreenLocation.x, ballScreenLocation.y))
            val flag = projection.fromScreenLocation(Point(flagScreenLocation.x, flagScreenLocation.y))

            lineToTargetPoly.points = listOf(player, flag)
        } else {
            val targetScreenLocation = projection.toScreenLocation(targetMarker.position)

            // Keeps the drag handle over the target as the camera moves.
            binding.targetOverlay.x = (targetScreenLocation.x.toFloat() - binding.targetOverlay.width / 2)
            binding.targetOverlay.y = (targetScreenLocation.y.toFloat() - binding.targetOverlay.height / 2)

            // Compute point to be able to have a line break in target marker
            val pixelPlayerTarget = computeLineOffset(ballScreenLocation, targetScreenLocation)
            // Each line stops about 22–23 dp from the target's centre on its own side, which
            // leaves a gap around the target icon.
            val pixelTargetPlayer = computeLineOffset(flagScreenLocation, targetScreenLocation)

            val player = projection.fromScreenLocation(Point(ballScreenLocation.x, ballScreenLocation.y))
            val playerTarget = projection.fromScreenLocation(Point(targetScreenLocation.x + pixelPlayerTarget.x, targetScreenLocation.y + pixelPlayerTarget.y))

            val flagTarget = projection.fromScreenLocation(Point(targetScreenLocation.x + pixelTargetPlayer.x, targetScreenLocation.y + pixelTargetPlayer.y))
            val target = projection.fromScreenLocation(Point(flagScreenLocation.x, flagScreenLocation.y))

            lineToTargetPoly.points = listOf(player, playerTarget)
            lineToFlagPoly.points = listOf(flagTarget, target)

            // These are great-circle distances in metres; the view model's distanceInMetersToYards
            // turns them into the label text.
            val p1 = SphericalUtil.computeDistanceBetween(locations.ball.latLng, targetMarker.position)
            val p2 = SphericalUtil.computeDistanceBetween(targetMarker.position, locations.flag.latLng)
            updateYardageLabels(p1, p2, ballScreenLocation, targetScreenLocation, flagScreenLocation)
        }
    }

    /**
     * Compute x and y to be applied to a polyline to start it from an offset position
     */
    private fun computeLineOffset(firstPoint: Point, targetPoint: Point): Point {
        // Change line in 2 in order to start at 2 different location centered on target marker center.
        // Change by y:22dp (given the position of target marker) x:23dp
        val y = 22.dpToPx
        val x = 23.dpToPx
        val deltaX = targetPoint.x - firstPoint.x
        val deltaY = targetPoint.y - firstPoint.y

        // Calculate angle with vertical axis
        val direction = if (deltaX < 0) -1.0 else 1.0
        // atan(dx/dy) gives the angle from the vertical axis. A horizontal line (dy = 0) would
        // divide by zero, so ±90° is used instead, with the sign taken from dx.
        val angle = if (deltaY != 0) kotlin.math.atan(deltaX.toDouble() / deltaY) else direction * (PI / 2)

        // Put the direction so the offset points back toward the first point
        val yDirectionVector = if (deltaY < 0) 1.0 else -1.0
        // SOH CAH TOA
        val xOffset = (x * yDirectionVector * kotlin.math.sin(angle)).toInt()
        // For example, a ball at (100, 300) and a target at (100, 100) give dx = 0, dy = −200,
        // angle 0 and yDirectionVector 1, so the offset is (0, +22 dp), toward the ball. A ball at
        // (0, 100) and a target at (200, 100) give angle 90° and yDirectionVector −1, so the
        // offset is (−23 dp, 0).
        val yOffset = (y * yDirectionVector * kotlin.math.cos(angle)).toInt()
        return Point(xOffset, yOffset)
    }

    private fun updateYardageLabels(
        distanceFromPlayer: Double,
        distanceFromFlag: Double,
        playerScreenLocation: Point,
        targetScreenLocation: Point,
        flagScreenLocation: Point
    ) {
        // The text is null when the binding has no view model.
        binding.line1Yardage.yardageValue.text = binding.viewModel?.distanceInMetersToYards(distanceFromPlayer)
        binding.line2Yardage.yardageValue.text = binding.viewModel?.distanceInMetersToYards(distanceFromFlag)

        val firstMidX = (playerScreenLocation.x + targetScreenLocation.x) / 2
        val firstMidY = (playerScreenLocation.y + targetScreenLocation.y) / 2
        // Each label is vertically centred on its segment's midpoint, with its right edge 50 px
        // left of that point. For example, a ball at (100, 800) and a target at (300, 400) give a
        // midpoint of (200, 600), so a 120 px wide label lands at x = 30.
        binding.line1Yardage.root.x = firstMidX.toFloat() - binding.line1Yardage.root.width - 50f
        binding.line1Yardage.root.y = firstMidY.toFloat() - binding.line1Yardage.root.height / 2f

        val secondMidX = (targetScreenLocation.x + flagScreenLocation.x) / 2
        val secondMidY = (targetScreenLocation.y + flagScreenLocation.y) / 2
        binding.line2Yardage.root.x = secondMidX.toFloat() - binding.line2Yardage.root.width - 50f
        binding.line2Yardage.root.y = secondMidY.toFloat() - binding.line2Yardage.root.height / 2f
    }

    // Returns the initial great-circle bearing from startPoint to endPoint in degrees, from −180
    // to 180, with 0 as north and 90 as east; lon holds the end latitude. For example, two equator
    // points with endPoint 90° further east give atan2(1, 0) = 90°.
    private fun bearing(startPoint: LatLng, endPoint: LatLng): Float {
        val lat = Math.toRadians(startPoint.latitude)
        val lon = Math.toRadians(endPoint.latitude)
        val dLong = Math.toRadians(endPoint.longitude - startPoint.longitude)

        val bearing = atan2(sin(dLong) * cos(lon), cos(lat) * sin(lon) - sin(lat) * cos(lon) * cos(dLong))

        return Math.toDegrees(bearing).toFloat()
    }

    // Solves the metres per dp at zoom z, C·cos(lat)/(256·2^z), for the level at which the
    // distance plus 20 m fills the map's width in dp. For example, a 400 dp map on the equator and
    // a 400 m hole give log2(400·40075004/(256·420)) ≈ 17.2.
    private fun zoom(startPoint: LatLng, endPoint: LatLng): Double {
        val distance = SphericalUtil.computeDistanceBetween(startPoint, endPoint) + MAP_ZOOM_PADDING
        val widthInPixels = binding.googleMap.width
        val widthInDp = widthInPixels / resources.displayMetrics.density
        val zoom = ln(widthInDp * WORLD_CIRCUMFERENCE * cos(startPoint.latitude * PI / 180) / (GOOGLE_MAPS_WORLD_DENSITY * distance)) / ln(2.0)

        return zoom
    }
    //endregion
}
