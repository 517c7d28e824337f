/*
 * Runs the competition map tab, adding a location-permission rationale view, the tab bar button
 * and center-to-user behaviour to the shared base view model. On first appearance it asks for
 * location permission and moves the camera to the default coordinates. bind must then be called to
 * pass in the navigation callbacks and give both buttons their actions. The default centering and
 * the center-to-user tap both write into the inherited internalCenterMapToLocation, so whichever
 * result arrives last decides where the camera goes.
 */
package ca.renbedor.app.vmd.competition.map

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.service.location.Location
import ca.renbedor.app.service.location.LocationService
import ca.renbedor.app.usecase.competition.CompetitionCourseDetailsUseCase
import ca.renbedor.app.usecase.competition.CompetitionMapFiltersUseCase
import ca.renbedor.app.usecase.competition.CompetitionMapUseCase
import ca.renbedor.app.usecase.competition.PinViewData
import ca.renbedor.app.usecase.device.DeviceInformationUseCase
import ca.renbedor.app.usecase.location.LocationPermissionUseCase
import ca.renbedor.app.viewmodels.permissions.mutable.MutablePermissionsRationaleViewModel
import ca.renbedor.app.vmd.competition.playerdetails.CompetitionPlayerDetailsNavigationData
import ca.renbedor.app.vmd.competition.root.Tab
import ca.renbedor.app.vmd.components.VMDSelectableButtonViewModelImpl
import ca.renbedor.app.vmd.components.withTextImageSelectable
import ca.renbedor.app.vmd.extensions.setTrackableAction

import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider
import com.dralanor.trikot.viewmodels.properties.StateSelector

class CompetitionMapViewModelImpl(
    private val i18N: I18N,
    mapFiltersUseCase: CompetitionMapFiltersUseCase,
    private val mapUseCase: CompetitionMapUseCase,
    deviceInformationUseCase: DeviceInformationUseCase,
    private val locationService: LocationService,
    private val locationPermissionUseCase: LocationPermissionUseCase,
    courseDetailsUseCase: CompetitionCourseDetailsUseCase,
    timerFactory: TimerFactory,
    cancellableManager: CancellableManager
) : BaseCompetitionMapViewModelImpl(
    i18N,
    mapFiltersUseCase,
    deviceInformationUseCase,
    mapUseCase,
    locationService,
    courseDetailsUseCase,
    timerFactory,
    cancellableManager
), CompetitionMapViewModel {

    /**
     * The texts are looked up once here and wrapped in just, so each label emits that single
     * string.
     */
    override val permissionsRationaleView = MutablePermissionsRationaleViewModel(
        MutableLabelViewModel().apply {
            text = just(i18N[KWordTranslation.COURSE_NEAREST_NO_ACCESS_TITLE])
        },
        MutableLabelViewModel().apply {
            text = just(i18N[KWordTranslation.LOCATION_PERMISSION_RATIONALE_MESSAGE])
        },
        MutableImageViewModel(simpleImageFlowProvider(imageResource = GolfImageResource.LOCATION_RATIONALE_ICON)),
        MutableButtonViewModel().apply {
            text = just(i18N[KWordTranslation.LOCATION_PERMISSION_RATIONALE_BUTTON_LABEL])
            imageResource = just(StateSelector(GolfImageResource.BUTTON_ARROW_RED))
            action = Publishers.behaviorSubject(null)
        }
    )

    override val screenName = "tournamentMap"

    /**
     * The label is the translated map-tab text in upper case.
     */
    override val tabBarButton: VMDSelectableButtonViewModelImpl<VMDTextImagePairContent> =
        VMDComponents.Button.withTextImageSelectable(
            i18N[KWordTranslation.COMPETITION_TAB_MAP].uppercase(),
            VMDGolfImageResource.TAB_MAP,
            cancellableManager
        )

    /**
     * This is read when the default coordinates arrive, not when they are requested, so setting it
     * to false before then leaves the camera where it is.
     */
    var enableCenterToUserOrTournamentLocation = true

    /**
     * super runs first, then the permission prompt, then centering, which starts as soon as the
     * prompt call returns and does not use its answer.
     */
    override fun onAppearFirst() {
        super.onAppearFirst()
        locationPermissionUseCase.askForLocationPermissionIfNeeded()
        centerToUserOrTournamentLocation()
    }

    fun centerToUserOrTournamentLocation() {
        // A failure is ignored; on success the coordinate is wrapped with animateCamera left at
        // false.
        mapUseCase.defaultMapCoordinates().onSuccess {
            if (enableCenterToUserOrTournamentLocation) {
                internalCenterMapToLocation.value = MapLocation.Coordinate(it)
            }
        }
    }

    /**
     * Hands the three navigation callbacks to the inherited bind, then wires this tab's own two
     * buttons.
     */
    fun bind(
        selectedTab: BehaviorSubject<Tab>,
        navigateToPointOfInterestDetails: (PinViewData.PointOfInterestViewData) -> Unit,
        navigateToHoleDetails: (Int) -> Unit,
        navigateToPlayerDetails: (CompetitionPlayerDetailsNavigationData) -> Unit
    ) {
        bind(
            navigateToPointOfInterestDetails = navigateToPointOfInterestDetails,
            navigateToHoleDetails = navigateToHoleDetails,
            navigateToPlayerDetails = navigateToPlayerDetails
        )

        tabBarButton.apply {
            // The button is selected exactly while selectedTab holds Tab.MAP; the tap below sets
            // that value, which in turn marks this button selected.
            bindSelected(selectedTab.map { it == Tab.MAP })
            setTrackableAction(AnalyticsEvents.clickNavMapTournament) {
                selectedTab.value = Tab.MAP
            }
        }

        // Hidden whenever isLocationAllowed emits false.
        centerToUserButton.bindHidden(locationPermissionUseCase.isLocationAllowed.map { !it })
        centerToUserButton.setTrackableAction(AnalyticsEvents.clickMapTarget) {
            // Only a Location.Value result moves the camera, and it does so with animateCamera
            // true, unlike the default centering; any other Location result or a failure is
            // dropped.
            locationService.fetchCurrentLocation().onSuccess { coordinate ->
                if (coordinate is Location.Value) {
                    internalCenterMapToLocation.value = MapLocation.Coordinate(coordinate, true)
                }
            }
        }
    }
}
