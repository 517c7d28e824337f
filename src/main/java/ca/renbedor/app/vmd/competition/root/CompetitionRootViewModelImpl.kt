/*
 * Runs a tabbed competition screen. It creates child view models for the home, map, leaderboard,
 * tee time and more tabs, plus a close-onboarding overlay, and hands each one navigation actions
 * inherited from the navigation base class. The selected tab lives in one behavior subject that
 * every child receives in bind, and the published selectedTab property is fed from that subject.
 * Jumps from other tabs to the map set the tab, then pick a filter, then center on a pin after
 * timed delays. bind must run before the tab property and the child actions are wired, and
 * onAppear schedules the onboarding overlay check.
 */
package ca.renbedor.app.vmd.competition.root

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.model.DeviceType
import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.usecase.competition.ActivityHomeTileViewData
import ca.renbedor.app.usecase.competition.CompetitionOnboardingUseCase
import ca.renbedor.app.usecase.competition.impl.getPoiIdentifier
import ca.renbedor.app.usecase.device.DeviceInformationUseCase
import ca.renbedor.app.vmd.competition.home.CompetitionHomeViewModelImpl
import ca.renbedor.app.vmd.competition.leaderboard.CompetitionLeaderboardViewModelImpl
import ca.renbedor.app.vmd.competition.map.CompetitionMapViewModelImpl
import ca.renbedor.app.vmd.competition.more.CompetitionMoreViewModelImpl
import ca.renbedor.app.vmd.competition.navigation.CompetitionNavigationViewModelImpl
import ca.renbedor.app.vmd.competition.playerdetails.CompetitionPlayerDetailsNavigationData
import ca.renbedor.app.vmd.competition.root.subviewmodels.CompetitionCloseOnboardingViewModelImpl
import ca.renbedor.app.vmd.competition.teetime.CompetitionTeeTimeViewModelImpl
import ca.renbedor.app.vmd.factory.VMDViewModelFactory

import com.dralanor.trikot.analytics.AnalyticsService
import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.delay
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.published

import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

class CompetitionRootViewModelImpl(
    i18N: I18N,
    private val navigationData: CompetitionNavigationData,
    viewModelFactory: VMDViewModelFactory,
    private val onboardingUseCase: CompetitionOnboardingUseCase,
    private val deviceInformationUseCase: DeviceInformationUseCase,
    cancellableManager: CancellableManager
) : CompetitionNavigationViewModelImpl(navigationData, viewModelFactory, cancellableManager), CompetitionRootViewModel {

    override val screenName: String? = null
    /**
     * Holds the current tab for the whole screen and starts at HOME, the same start value as
     * selectedTabDelegate, so the two agree before bind links them.
     */
    private val internalSelectedTab: BehaviorSubject<Tab> = Publishers.behaviorSubject(Tab.HOME)
    private val selectedTabDelegate = published(Tab.HOME, listener = this)
    override var selectedTab: Tab by selectedTabDelegate
    /**
     * Copies a tab set through selectedTab back into the shared subject, so the children observing
     * internalSelectedTab follow the change.
     */
    override fun selectedTabChanged(tab: Tab) {
        internalSelectedTab.value = tab
    }
    /**
     * Extends the base class mapping with the selectedTab delegate under its property name. It is
     * lazy, so the base mapping is only copied when first read.
     */
    override val propertyMapping by lazy {
        super.propertyMapping.toMutableMap().apply {
            this[CompetitionRootViewModel::selectedTab.name] = selectedTabDelegate
        }
    }

    /**
     * Stays false until the check in onAppear passes; the overlay's hidden state is the inverse of
     * this flag.
     */
    private val showCloseOnBoarding = Publishers.behaviorSubject(false)

    override val competitionId: Int = navigationData.competitionId
    override val competitionType: CompetitionType = navigationData.competitionType

    /**
     * All child view models share navigationData and cancellableManager with this root.
     */
    override val homeViewModel: CompetitionHomeViewModelImpl =
        viewModelFactory.createCompetitionHome(navigationData, cancellableManager)

    override val mapViewModel: CompetitionMapViewModelImpl =
        viewModelFactory.createCompetitionMap(navigationData, cancellableManager)

    override val leaderboardViewModel: CompetitionLeaderboardViewModelImpl =
        viewModelFactory.createCompetitionLeaderboard(navigationData, cancellableManager)

    override val teeTimeViewModel: CompetitionTeeTimeViewModelImpl =
        viewModelFactory.createCompetitionTeeTime(navigationData, cancellableManager)

    override val moreViewModel: CompetitionMoreViewModelImpl =
        viewModelFactory.createCompetitionMore(navigationData, cancellableManager)

    override val closeOnboarding: CompetitionCloseOnboardingViewModelImpl =
        CompetitionCloseOnboardingViewModelImpl(i18N, cancellableManager)

    /**
     * Records the tap, switches to the map tab and selects the filter whose id is the category id
     * as a string. For example, id 7 selects filter "7".
     */
    fun poiCategoryTileTapped(poiCategoryId: Int) {
        AnalyticsService.trackEvent(
            AnalyticsEvents.clickHomeTournamentPOIFeatured,
            mapOf(
                "id" to poiCategoryId
            )
        )
        internalSelectedTab.value = Tab.MAP
        mapViewModel.selectFilterId(poiCategoryId.toString())
        // Centering is scheduled 100 ms later, so it runs after the tab switch and the filter
        // selection above.
        FoundationConfiguration.timerFactory.single(100.milliseconds) {
            mapViewModel.centerToUserOrTournamentLocation()
        }
    }

    fun openActivityDetails(viewData: ActivityHomeTileViewData) {
        navigateToActivityDetails(viewData, ::openMapFromActivityDetails)
    }

    fun playerTapped(playerNavigationData: CompetitionPlayerDetailsNavigationData) {
        navigateToPlayerDetails(playerNavigationData)
    }

    private fun openRootOrderFood(navigationDelegate: CompetitionRootNavigationDelegate?) {
        navigateToRootOrderFood(navigationDelegate)
    }

    /**
     * Calls resetRoute, then runs two nested timers. On Android these are 0 ms and then 600 ms; on
     * other devices they are 500 ms and then 100 ms. Either way, centerAndSelectPin runs about 600
     * ms after the call.
     */
    fun openMapFromActivityDetails(pinId: String) {
        AnalyticsService.trackEvent(AnalyticsEvents.clickHomeTournamentActivitiesViewMap,
            mapOf(
                "id" to pinId
            )
        )
        resetRoute()

        FoundationConfiguration.timerFactory.single(if (deviceInformationUseCase.deviceType == DeviceType.Android) 0.milliseconds else 500.milliseconds) {
            // Only this path turns off enableCenterToUserOrTournamentLocation before switching
            // tabs. openMapFromPlayerDetails leaves it as it is.
            mapViewModel.enableCenterToUserOrTournamentLocation = false
            internalSelectedTab.value = Tab.MAP
            mapViewModel.selectFilterOfPinId(pinId)
            FoundationConfiguration.timerFactory.single(if (deviceInformationUseCase.deviceType == DeviceType.Android) 600.milliseconds else 100.milliseconds) {
                mapViewModel.centerAndSelectPin(pinId)
            }
        }
    }

    /**
     * Runs the same timed sequence as openMapFromActivityDetails, but tracks no analytics event
     * and does not change the map's auto-centering flag.
     */
    fun openMapFromPlayerDetails(pinId: String) {
        resetRoute()

        FoundationConfiguration.timerFactory.single(if (deviceInformationUseCase.deviceType == DeviceType.Android) 0.milliseconds else 500.milliseconds) {
            internalSelectedTab.value = Tab.MAP
            mapViewModel.selectFilterOfPinId(pinId)
            FoundationConfiguration.timerFactory.single(if (deviceInformationUseCase.deviceType == DeviceType.Android) 600.milliseconds else 100.milliseconds) {
                mapViewModel.centerAndSelectPin(pinId)
            }
        }
    }

    fun onOpenLeaderboard() {
        internalSelectedTab.value = Tab.LEADERBOARD
    }

    fun bind(navigationDelegate: () -> CompetitionRootNavigationDelegate?) {
        // bindNavigation runs first. updatePropertyPublisher then drives selectedTab from
        // internalSelectedTab for as long as cancellableManager lives.
        bindNavigation()
        updatePropertyPublisher(::selectedTab, cancellableManager, internalSelectedTab)

        // The first argument is the open action's id only when its type is OPEN_ACTIVITY. With no
        // open action, or any other type, home receives null.
        homeViewModel.bind(
            navigationData.openAction?.let {
                if (it.type == CompetitionOpenActionType.OPEN_ACTIVITY) it.id else null
            },
            selectedTab = internalSelectedTab,
            poiCategoryTileTapped = ::poiCategoryTileTapped,
            openActivityDetails = ::openActivityDetails,
            findPlayerOnCourseButtonAction = ::openMapFromPlayerDetails,
            openPlayerDetails = ::playerTapped,
            openLeaderboard = ::onOpenLeaderboard,
            navigateToRootOrderFood = { openRootOrderFood(navigationDelegate()) },
            navigationDelegate = navigationDelegate,
        )
        // Each child gets the same subject, so they all see one shared tab value.
        mapViewModel.bind(
            selectedTab = internalSelectedTab,
            navigateToPointOfInterestDetails= ::navigateToPointOfInterestDetails,
            navigateToHoleDetails = ::navigateToHoleDetails,
            navigateToPlayerDetails = ::navigateToPlayerDetails
        )
        leaderboardViewModel.bind(
            selectedTab = internalSelectedTab,
            findPlayerOnCourseButtonAction = ::openMapFromPlayerDetails,
            navigateToPlayerDetails = ::navigateToPlayerDetails
        )

        teeTimeViewModel.bind(
            selectedTab = internalSelectedTab,
            navigateToPlayerDetails = ::navigateToPlayerDetails,
            findPlayerOnCourseButtonAction = ::openMapFromPlayerDetails,
        )

        moreViewModel.bind(
            selectedTab = internalSelectedTab,
            navigateToCourseDetails = ::navigateToCourseDetails,
            navigateToExternalUrl = { url -> navigationDelegate()?.navigateToUrl(url) }
        )
        // The overlay is hidden while showCloseOnBoarding is false. Its button sets the flag back
        // to false, which hides the overlay again.
        closeOnboarding.bindHidden(showCloseOnBoarding.map { !it })
        closeOnboarding.button.setAction {
            showCloseOnBoarding.value = false
        }

        val deeplinkData = navigationData.openAction
        // An OPEN_POI deep link opens the map 500 ms after bind. It converts the id with
        // getPoiIdentifier and reuses openMapFromActivityDetails, so the activity map analytics
        // event is also tracked for it.
        if (deeplinkData != null && deeplinkData.type == CompetitionOpenActionType.OPEN_POI) {
            Promise.from(Unit.just().delay(500.milliseconds))
                .onSuccess {
                    openMapFromActivityDetails(getPoiIdentifier(deeplinkData.id))
                }
        }
    }

    /**
     * Each appearance schedules a new check one second later. When the use case allows it, the
     * overlay is shown and didShowCloseOnboarding is called right away.
     */
    override fun onAppear() {
        super.onAppear()
        Promise.from(Unit.just().delay(1.seconds))
            .onSuccess {
                if (onboardingUseCase.shouldShowCloseOnboarding()) {
                    showCloseOnBoarding.value = true
                    onboardingUseCase.didShowCloseOnboarding()
                }
            }
    }
}
