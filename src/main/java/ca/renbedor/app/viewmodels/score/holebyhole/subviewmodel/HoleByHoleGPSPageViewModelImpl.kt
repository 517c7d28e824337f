/*
 * Drives the GPS map page of hole-by-hole scoring. The current hole number is matched against the
 * hole list, then combined with the user's location to produce green distances in yards and, with
 * a private page mode, the map points the view frames. The mode starts at DEFAULT and only the
 * green and hazard buttons change it, each toggling between DEFAULT and its own mode while hiding
 * or closing the panel through the navigation delegate. The map-type button flips the shared
 * page-type subject, which also hides those two buttons on the I_GOLF map. At construction, the
 * use case's displayed hole index starts being copied into the page index subject.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.helper.location.metersToYards
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.CourseTeeHole
import ca.renbedor.app.model.GreenDistances
import ca.renbedor.app.model.igolf.IGolfGPSData
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.service.location.Location
import ca.renbedor.app.usecase.score.holebyhole.HoleByHoleScoreUseCase
import ca.renbedor.app.viewmodels.common.button
import ca.renbedor.app.viewmodels.common.label
import ca.renbedor.app.viewmodels.common.mutable.MutableLabelRawValuesViewModel
import ca.renbedor.app.viewmodels.dialog.DialogButton
import ca.renbedor.app.viewmodels.dialog.DialogNavigationData
import ca.renbedor.app.viewmodels.dialog.DialogStyle
import ca.renbedor.app.viewmodels.score.holebyhole.HoleByHoleNavigationDelegate
import ca.renbedor.app.viewmodels.score.holebyhole.HoleByHoleViewModelController
import com.dralanor.trikot.analytics.TrackableViewModelAction
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

/**
 * navigationDelegate is a function called at each use, so actions reach whichever delegate it
 * returns at that moment and do nothing when it returns null.
 */
class HoleByHoleGPSPageViewModelImpl(
    cancellableManager: CancellableManager,
    private val navigationDelegate: () -> HoleByHoleNavigationDelegate?,
    private val gpsPageTypePublisher: BehaviorSubject<HoleByHoleGPSPageType>,
    userCurrentLocation: Publisher<Location>,
    private val holeByHoleUseCase: HoleByHoleScoreUseCase,
    currentPageIndex: BehaviorSubject<Int>,
    currentHoleNumber: Publisher<Int>,
    holes: Publisher<List<CourseTeeHole>>,
    private val iGolfGPSData: IGolfGPSData,
    private val i18N: I18N,
    showScoreCardAction: ViewModelAction,
) : MutableViewModel(), HoleByHoleGPSPageViewModel {
    /**
     * Page mode that the map data, the green panel and several buttons derive from; starts at
     * DEFAULT.
     */
    private val internalState: BehaviorSubject<HoleByHoleGPSPageState> = Publishers.behaviorSubject(HoleByHoleGPSPageState.DEFAULT)

    /**
     * Emits only when the hole list contains the current hole number; unmatched numbers are
     * dropped rather than emitted as null, and combinations yielding an equal hole are suppressed
     * so downstream maps do not recompute.
     */
    private val currentTeeHole: Publisher<CourseTeeHole> = currentHoleNumber.safeCombine(holes).map { (holeNumber, holes) -> holes.find { it.number == holeNumber } }.filterNotNull { it }.distinctUntilChanged()
    /**
     * Front, center and back distances in yards from the ball position to the green. If the hole
     * lacks GPS data, a start point or a flag, only the center is set, to the scorecard yardage,
     * so the label still shows a number.
     */
    private val currentHoleGreenDistances: Publisher<GreenDistances> = currentTeeHole.safeCombine(userCurrentLocation)
        .map { (hole, userLocation) ->
            val gpsData = iGolfGPSData.gpsDataForHole(hole.number) ?: return@map GreenDistances(hole.number, center = hole.yardage)
            val startLocation = iGolfGPSData.startHoleLocation(hole.number) ?: return@map GreenDistances(hole.number, center = hole.yardage)
            val endLocation = iGolfGPSData.flagLocation(hole.number) ?: return@map GreenDistances(hole.number, center = hole.yardage)
            // The tee start is the fallback ball position, so without a usable user fix the
            // distances are measured from the tee.
            val ballLocation = getBallLocation(userLocation, startLocation, endLocation)

            // Front and back become null when beyond the limit in getDistance, while center falls
            // back to the hole yardage in that case.
            GreenDistances(
                hole.number,
                getDistance(ballLocation, gpsData.frontLat, gpsData.frontLon),
                getDistance(ballLocation, gpsData.centerLat, gpsData.centerLon) ?: hole.yardage,
                getDistance(ballLocation, gpsData.backLat, gpsData.backLon)
            )
        }
    /**
     * Measures in meters through the use case, then converts to yards only when within
     * MAX_METERS_TO_USE_USER_LOCATION; anything farther returns null so callers can substitute a
     * fallback.
     */
    private fun getDistance(userLocation: Location.Value, lat: Double, lon: Double): Int? {
        val distance = this.holeByHoleUseCase.distanceBetweenInMeters(userLocation, Location.Value(lat, lon))
        return if (distance <= HoleByHoleViewModelController.MAX_METERS_TO_USE_USER_LOCATION) metersToYards(distance) else null
    }

    /**
     * Same subject instance as gpsPageTypePublisher, so the toggle's writes reach every observer
     * of either.
     */
    override val gpsPageType: BehaviorSubject<HoleByHoleGPSPageType> = this.gpsPageTypePublisher
    /**
     * Map data recomputed whenever the hole, the page mode or the user location changes.
     * moveCamera is true on the first emission, since the previous value is null, and afterwards
     * only when the mode or hole number changed, so location updates alone do not move the camera;
     * distinctUntilChanged then drops emissions equal to the last one.
     */
    override val currentHoleData: Publisher<HoleByHoleGPSCurrentHoleData> =
        currentTeeHole.safeCombine(internalState, userCurrentLocation)
            .map { (hole, state, userLocation) ->
                HoleByHoleGPSCurrentHoleData(
                    holeNumber = hole.number,
                    locations = getLocations(state, hole, userLocation),
                    showLines = state == HoleByHoleGPSPageState.DEFAULT,
                    showTarget = getShowTarget(hole, state, userLocation),
                    state = state
                )
            }.withPreviousValue().map { (previously, currently) ->
                currently.copy(moveCamera = previously?.state != currently.state || previously?.holeNumber != currently.holeNumber)
            }.distinctUntilChanged()

    /**
     * Returns null, leaving the view nothing to frame, when any of the five iGolf locations is
     * missing for the hole. The ball position is checked against the flag, while DEFAULT framing
     * runs to the separate hole end point.
     */
    private fun getLocations(state: HoleByHoleGPSPageState, teeHole: CourseTeeHole, userLocation: Location): HoleByHoleGPSCurrentHoleData.Locations? {
        val flagLocation = iGolfGPSData.flagLocation(teeHole.number) ?: return null
        val startLocation = iGolfGPSData.startHoleLocation(teeHole.number) ?: return null
        val endLocation = iGolfGPSData.endHoleLocation(teeHole.number) ?: return null
        val backGreenLocation = iGolfGPSData.backGreenLocation(teeHole.number) ?: return null
        val frontGreenLocation = iGolfGPSData.frontGreenLocation(teeHole.number) ?: return null

        val ballLocation = getBallLocation(userLocation, startLocation, flagLocation)

        // bottom, middle and top set the framing; targetInitial is the same ball-to-end midpoint
        // in every mode.
        return when (state) {
            // Frames from the ball to the hole end, with the target starting halfway between them.
            HoleByHoleGPSPageState.DEFAULT -> {
                HoleByHoleGPSCurrentHoleData.Locations(
                    flag = flagLocation,
                    ball = ballLocation,
                    bottom = ballLocation,
                    middle = ballLocation.getMiddle(endLocation),
                    targetInitial = ballLocation.getMiddle(endLocation),
                    top = endLocation
                )
            }
            // Frames only the green, from its front to its back point, regardless of where the
            // ball is.
            HoleByHoleGPSPageState.GREEN_INFO -> {
                HoleByHoleGPSCurrentHoleData.Locations(
                    flag = flagLocation,
                    ball = ballLocation,
                    bottom = frontGreenLocation,
                    middle = backGreenLocation.getMiddle(frontGreenLocation),
                    targetInitial = ballLocation.getMiddle(endLocation),
                    top = backGreenLocation
                )
            }
            // Frames the hazards between ball and flag; every hazard of the hole is still passed
            // on for display.
            HoleByHoleGPSPageState.HAZARDS -> {
                val hazards = getHazards(teeHole, ballLocation)
                val hazardLocations = hazards.map { it.location }
                val yardsByFlag = holeByHoleUseCase.distanceBetweenInMeters(ballLocation, flagLocation)
                // A hazard counts only if it is strictly nearer the flag than the ball is, both
                // distances in meters from the use case.
                val closerHazards = hazardLocations.filter { holeByHoleUseCase.distanceBetweenInMeters(it, flagLocation) < yardsByFlag }
                // Frame the hazards lying between the ball and the flag: farthest from the flag on top, closest at the bottom
                val (topHazard, bottomHazard) = when (closerHazards.size) {
                    // No hazard ahead of the ball: frame from the ball to the flag.
                    0 -> (ballLocation to flagLocation)
                    // With one hazard, the first point sits 75% of the way from the ball to it and
                    // the second is the hazard itself; with more, the hazard farthest from the
                    // flag comes first and the nearest second.
                    1 -> ballLocation.getMiddle(closerHazards.first(), ratio = 0.75f) to closerHazards.first()
                    else -> {
                        (closerHazards.maxByOrNull { holeByHoleUseCase.distanceBetweenInMeters(it, flagLocation) } ?: flagLocation) to (closerHazards.minByOrNull { holeByHoleUseCase.distanceBetweenInMeters(it, flagLocation) } ?: startLocation)
                    }
                }

                // The first value of the pair goes to bottom and the second to top. Example: ball
                // 200 m from the flag, hazards 250 m, 150 m and 50 m from it: the 250 m one is
                // dropped, bottom is the 150 m hazard, top the 50 m one, and middle lies halfway
                // between.
                HoleByHoleGPSCurrentHoleData.Locations(
                    flag = flagLocation,
                    ball = ballLocation,
                    bottom = topHazard,
                    middle = topHazard.getMiddle(bottomHazard),
                    targetInitial = ballLocation.getMiddle(endLocation),
                    top = bottomHazard,
                    hazards = hazards
                )
            }
        }
    }

    /**
     * Point at fraction ratio along the straight line in latitude/longitude degrees from this
     * point to end; 0.5 gives the midpoint, 0.75 lies three quarters of the way towards end.
     */
    private fun Location.Value.getMiddle(end: Location.Value, ratio: Float = 0.5f): Location.Value {
        return Location.Value(
            latitude = lerp(start = latitude, end = end.latitude, bias = ratio),
            longitude = lerp(start = longitude, end = end.longitude, bias = ratio)
        )
    }
    /**
     * Decides whether the aiming target is drawn: only in DEFAULT, never on a par 3, and only when
     * the distance to the flag is at least 100 yards.
     */
    private fun getShowTarget(teeHole: CourseTeeHole, state: HoleByHoleGPSPageState, userLocation: Location): Boolean {
        if (state == HoleByHoleGPSPageState.GREEN_INFO || state == HoleByHoleGPSPageState.HAZARDS) {
            return false
        }
        if (teeHole.par == 3) {
            return false
        }
        // Missing start or flag data hides the target.
        val startLocation = iGolfGPSData.startHoleLocation(teeHole.number) ?: return false
        val flagLocation = iGolfGPSData.flagLocation(teeHole.number) ?: return false

        // A location whose latitude is exactly 0.0 is treated as no fix, and the tee-to-flag
        // distance is used instead. Example: 90 yards to the flag hides the target, 100 shows it.
        val distanceToFlagInYards = if (userLocation is Location.Value && userLocation.latitude != 0.0) {
            metersToYards(holeByHoleUseCase.distanceBetweenInMeters(userLocation, flagLocation))
        } else {
            metersToYards(holeByHoleUseCase.distanceBetweenInMeters(startLocation, flagLocation))
        }
        return distanceToFlagInYards >= 100
    }

    // Uses the user's position unless it is too far from the flag, in which case the fallback is used
    private fun getBallLocation(userLocation: Location, fallback: Location.Value, flagLocation: Location.Value) : Location.Value {
        // NoValue uses the fallback, which both callers pass as the hole's start location, so the
        // ball sits on the tee until a fix arrives.
        return when (userLocation) {
            Location.NoValue -> fallback
            is Location.Value -> if (metersToYards(holeByHoleUseCase.distanceBetweenInMeters(userLocation, flagLocation)) > HoleByHoleViewModelController.MAX_METERS_TO_USE_USER_LOCATION) fallback else userLocation
        }
    }
    /**
     * Built once at construction from the iGolf data; it does not react to hole or location
     * changes.
     */
    override val gpsData: HoleByHoleGPS3rdPartyData = HoleByHoleGPS3rdPartyData(
        data = iGolfGPSData.gpsData.map { it.toMap() },
        vectorData = iGolfGPSData.vectorData,
        scorecard = iGolfGPSData.scorecard,
        iGolfCourseId = iGolfGPSData.courseId,
        iGolfFrontCourseId = iGolfGPSData.frontCourseId,
        iGolfBackCourseId = iGolfGPSData.backCourseId,
        jsonGpsData = iGolfGPSData.getJsonGpsData(),
        jsonVectorData = iGolfGPSData.getJsonVectorData(),
        jsonFrontGpsData = iGolfGPSData.getJsonFrontGpsData(),
        jsonFrontVectorData = iGolfGPSData.getJsonFrontVectorData(),
        jsonBackGpsData = iGolfGPSData.getJsonBackGpsData(),
        jsonBackVectorData = iGolfGPSData.getJsonBackVectorData(),
    )

    /**
     * Fixed text resolved and uppercased once at construction.
     */
    override val yardageTitle = MutableLabelRawValuesViewModel(
        i18N.get(KWordTranslation.HOLE_BY_HOLE_GREEN_CENTER).uppercase()
    )

    override val yardageUnit = MutableLabelRawValuesViewModel(
        i18N.get(KWordTranslation.GENERIC_YARDS).uppercase()
    )

    /**
     * Shows the center distance, or "-" when it is null.
     */
    override val yardageValue: MutableLabelViewModel = label {
        text = currentHoleGreenDistances.map { it.center?.toString() ?: "-" }
    }

    /**
     * Toggles GREEN_INFO: entering it from either other mode hides the panel, leaving it returns
     * to DEFAULT and closes the panel. A null mode value is ignored.
     */
    override val greenButton: MutableButtonViewModel = button {
        imageResource = StateSelector(GolfImageResource.HOLE_BY_HOLE_GREEN_BUTTON).just()
        action = TrackableViewModelAction(AnalyticsEvents.clickHoleByHoleGreenButton) {
            when (internalState.value) {
                HoleByHoleGPSPageState.DEFAULT, HoleByHoleGPSPageState.HAZARDS -> {
                    internalState.value = HoleByHoleGPSPageState.GREEN_INFO
                    navigationDelegate()?.hidePanel()
                }
                HoleByHoleGPSPageState.GREEN_INFO -> {
                    internalState.value = HoleByHoleGPSPageState.DEFAULT
                    navigationDelegate()?.closePanel()
                }
                null -> Unit
            }
        }.just()

        // Highlighted while GREEN_INFO is active; the button is hidden on the I_GOLF map type.
        selected = internalState.map { it == HoleByHoleGPSPageState.GREEN_INFO }
        hidden = gpsPageType.map { it == HoleByHoleGPSPageType.I_GOLF }
    }
    /**
     * Same toggle as the green button but for HAZARDS; tapping it in GREEN_INFO switches modes
     * directly without passing through DEFAULT.
     */
    override val hazardButton: MutableButtonViewModel = button {
        imageResource = StateSelector(GolfImageResource.HOLE_BY_HOLE_HAZARD_BUTTON).just()
        action = TrackableViewModelAction(AnalyticsEvents.clickHoleByHoleHazardsButton) {
            when (internalState.value) {
                HoleByHoleGPSPageState.DEFAULT, HoleByHoleGPSPageState.GREEN_INFO -> {
                    internalState.value = HoleByHoleGPSPageState.HAZARDS
                    navigationDelegate()?.hidePanel()
                }
                HoleByHoleGPSPageState.HAZARDS -> {
                    internalState.value = HoleByHoleGPSPageState.DEFAULT
                    navigationDelegate()?.closePanel()
                }
                null -> Unit
            }
        }.just()

        selected = internalState.map { it == HoleByHoleGPSPageState.HAZARDS }
        hidden = gpsPageType.map { it == HoleByHoleGPSPageType.I_GOLF }
    }

    /**
     * Passes the given score card action through unchanged, with no analytics wrapper here.
     */
    override val scoreCardButton: MutableButtonViewModel = button {
        imageResource = StateSelector(GolfImageResource.SCORECARD_ICON).just()
        action = showScoreCardAction.just()
    }
    /**
     * Reads the same distance stream as the yardage label and is visible only in GREEN_INFO.
     */
    override val greenInfoPanel: HoleByHoleGreenInfoPanelViewModelImpl = HoleByHoleGreenInfoPanelViewModelImpl(currentHoleGreenDistances, i18N).apply {
        hidden = internalState.map { it != HoleByHoleGPSPageState.GREEN_INFO }
    }

    /**
     * Opens a dialog pointing to location settings; hidden while the use case reports location as
     * enabled.
     */
    override val gpsDisabledButton: MutableButtonViewModel = button {
        imageResource = StateSelector(GolfImageResource.MAP_GPS_DISABLED_ICON).just()
        action = TrackableViewModelAction(AnalyticsEvents.clickHoleByHoleNoGPSButton) {
            showNoGPSDialog()
        }.just()

        hidden = holeByHoleUseCase.isLocationEnabled
    }

    /**
     * Visible only in DEFAULT. The icon shows the map type a tap switches to: the satellite icon
     * on the I_GOLF map, the iGolf icon on satellite.
     */
    override val toggleMapTypeButton: MutableButtonViewModel = button {
        hidden = internalState.map { it != HoleByHoleGPSPageState.DEFAULT }
        imageResource = gpsPageType.map {
            when (it) {
                HoleByHoleGPSPageType.I_GOLF -> StateSelector(GolfImageResource.GPS_SATELLITE_ICON)
                HoleByHoleGPSPageType.SATELLITE -> StateSelector(GolfImageResource.GPS_I_GOLF_ICON)
            }
        }

        // Flips the subject exposed as gpsPageType, which also drives the hidden state of the
        // green and hazard buttons; a null value leaves it unchanged.
        action = TrackableViewModelAction(AnalyticsEvents.clickHoleByHoleToggleMapsType) {
            when (gpsPageTypePublisher.value) {
                HoleByHoleGPSPageType.I_GOLF -> gpsPageTypePublisher.value = HoleByHoleGPSPageType.SATELLITE
                HoleByHoleGPSPageType.SATELLITE -> gpsPageTypePublisher.value = HoleByHoleGPSPageType.I_GOLF
                null -> Unit
            }
        }.just()
    }

    /**
     * Lists the hole's hazards with their distance from the ball, taken from getDistance, and a
     * translated unit; a hole with no hazard data gives an empty list.
     */
    private fun getHazards(teeHole: CourseTeeHole, ballLocation: Location.Value): List<HoleByHoleGPSCurrentHoleData.Hazard> {
        return iGolfGPSData.hazardLocations(teeHole.number).orEmpty().map {
            HoleByHoleGPSCurrentHoleData.Hazard(
                location = it,
                distance = getDistance(ballLocation, it.latitude, it.longitude).toString(),
                unit = i18N.get(KWordTranslation.GENERIC_YARDS).uppercase(),
            )
        }
    }

    override val userLocation: Publisher<Location> = userCurrentLocation
    /**
     * Converts with the same metersToYards used for the page's own distances and returns it as
     * text.
     */
    override fun distanceInMetersToYards(meters: Double): String = metersToYards(meters).toString()

    /**
     * Builds the no-GPS dialog as JSON with one button whose actionId is "openLocationSettings";
     * nothing is shown if the navigation delegate is null.
     */
    private fun showNoGPSDialog() {
        val dialogJson = DialogNavigationData(
                style = DialogStyle.DEFAULT,
                titleImage = GolfImageResource.LOCATION_RATIONALE_ICON,
                title = i18N.get(KWordTranslation.HOLE_BY_HOLE_NO_GPS_TITLE),
                message = i18N.get(KWordTranslation.HOLE_BY_HOLE_NO_GPS_MESSAGE),
                buttons = listOf(
                        DialogButton(
                                title = i18N.get(KWordTranslation.HOLE_BY_HOLE_NO_GPS_SETTINGS_BUTTON),
                                actionId = "openLocationSettings"
                        )
                )
        ).toJson()
        navigationDelegate()?.showDialog(dialogJson)
    }

    /**
     * Linear interpolation: bias 0 returns start, 1 returns end. Example: start 45.0, end 45.4,
     * bias 0.75 gives 45.0 + 0.75 × 0.4 = 45.3.
     */
    private fun lerp(start: Double, end: Double, bias: Float): Double {
        return start + bias * (end - start)
    }

    /**
     * Keeps currentPageIndex in step with the hole index the use case asks to display; the
     * subscription is registered with the cancellable manager passed in.
     */
    init {
        this.holeByHoleUseCase.updateDisplayedHoleIndex.subscribe(cancellableManager) {
            currentPageIndex.value = it
        }
    }
}
