/*
 * Drives the interactive kiosk map on top of the shared competition map logic. The map centers on
 * the kiosk's own coordinates in two cases: once, 500 ms after the screen first appears, and each
 * time the center button is pressed. The zoom buttons share one PublishSubject, which holds the
 * last requested level and is clamped between MIN_ZOOM and MAX_ZOOM. The back-home button only
 * calls the injected navigation callback. bind must be called for the center button to get its
 * kiosk action.
 */
package ca.renbedor.app.vmd.kiosk.map

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.service.location.LocationService
import ca.renbedor.app.usecase.competition.CompetitionCourseDetailsUseCase
import ca.renbedor.app.usecase.competition.CompetitionMapFiltersUseCase
import ca.renbedor.app.usecase.competition.CompetitionMapUseCase
import ca.renbedor.app.usecase.device.DeviceInformationUseCase
import ca.renbedor.app.usecase.kiosk.KioskInfoUseCase
import ca.renbedor.app.vmd.competition.map.BaseCompetitionMapViewModelImpl
import ca.renbedor.app.vmd.competition.map.MapLocation
import ca.renbedor.app.vmd.extensions.setTrackableAction
import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.PublishSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import kotlin.time.Duration.Companion.milliseconds

class KioskMapViewModelImpl(
    i18N: I18N,
    mapFiltersUseCase: CompetitionMapFiltersUseCase,
    mapUseCase: CompetitionMapUseCase,
    deviceInformationUseCase: DeviceInformationUseCase,
    locationService: LocationService,
    private val kioskInfoUseCase: KioskInfoUseCase,
    courseDetailsUseCase: CompetitionCourseDetailsUseCase,
    navigateBackHome: () -> Unit,
    timerFactory: TimerFactory,
    cancellableManager: CancellableManager,
) : BaseCompetitionMapViewModelImpl(i18N, mapFiltersUseCase, deviceInformationUseCase, mapUseCase, locationService, courseDetailsUseCase, timerFactory, cancellableManager), KioskMapViewModel {

    /**
     * This is the same screen name that the static kiosk map reports.
     */
    override val screenName = "kioskTournamentMap"

    override val backHomeButton: VMDButtonViewModelImpl<VMDImageContent> = VMDComponents.Button.withImage(
        VMDGolfImageResource.BACK_HOME_ICON,
        cancellableManager
    ) {
        setAction {
            navigateBackHome()
        }
    }
    /**
     * Its value stays null until a zoom button is pressed, so the first press works from
     * DEFAULT_ZOOM and not from a previous level.
     */
    override val zoomToLevel: PublishSubject<Float> = Publishers.publishSubject()
    override val zoomInButton: VMDButtonViewModelImpl<VMDImageContent> = VMDComponents.Button.withImage(
        VMDGolfImageResource.ZOOM_IN_ICON,
        cancellableManager
    ) {
        setAction {
            // Example: with no value yet, 18 + 1 gives 19; at 31, min(32, 31) keeps it at 31.
            when (val nLevel = zoomToLevel.value) {
                null -> zoomToLevel.value = KioskMapViewModel.DEFAULT_ZOOM + KioskMapViewModel.ZOOM_STEP
                else -> zoomToLevel.value = minOf(nLevel + KioskMapViewModel.ZOOM_STEP, KioskMapViewModel.MAX_ZOOM)
            }
        }
    }
    override val zoomOutButton: VMDButtonViewModelImpl<VMDImageContent> = VMDComponents.Button.withImage(
        VMDGolfImageResource.ZOOM_OUT_ICON,
        cancellableManager
    ) {
        setAction {
            // Example: with no value yet, 18 - 1 gives 17; at 15, max(14, 15) keeps it at 15.
            when (val nLevel = zoomToLevel.value) {
                null -> zoomToLevel.value = KioskMapViewModel.DEFAULT_ZOOM - KioskMapViewModel.ZOOM_STEP
                else -> zoomToLevel.value = maxOf(nLevel - KioskMapViewModel.ZOOM_STEP, KioskMapViewModel.MIN_ZOOM)
            }
        }
    }

    /**
     * The base setup runs before the delayed centering is scheduled.
     */
    override fun onAppearFirst() {
        super.onAppearFirst()
        // This is a one-shot timer from the global timer factory, not the injected one, so the map
        // is centered once per first appearance.
        FoundationConfiguration.timerFactory.single(500.milliseconds) {
            centerToUserOrTournamentLocation()
        }
    }

    /**
     * Only the kiosk's configured coordinates are used. If they are null, nothing is emitted and
     * the map keeps its current center.
     */
    private fun centerToUserOrTournamentLocation() {
        // first() takes a single kiosk info emission, so later updates to kiosk info do not move
        // the map again.
        kioskInfoUseCase.kioskInfo().first().subscribe(cancellableManager) { kioskInfoViewData ->
            kioskInfoViewData.coordinates?.let {
                internalCenterMapToLocation.value = MapLocation.Coordinate(value = it)
            }
        }
    }

    /**
     * Wires the base map with three no-op callbacks and then gives the center button its kiosk
     * behavior.
     */
    fun bind() {
        bind({}, {}, {})
        // This action is set after the base bind, so the button re-centers on the kiosk
        // coordinates and logs clickMapTarget. As at startup, it does nothing when the coordinates
        // are null.
        centerToUserButton.setTrackableAction(AnalyticsEvents.clickMapTarget) {
            kioskInfoUseCase.kioskInfo().first().subscribe(cancellableManager) { kioskInfoViewData ->
                kioskInfoViewData.coordinates?.let {
                    internalCenterMapToLocation.value = MapLocation.Coordinate(value = it)
                }
            }
        }
    }
}
