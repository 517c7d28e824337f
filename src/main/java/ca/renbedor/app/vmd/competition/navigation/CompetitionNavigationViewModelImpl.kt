/*
 * Opens competition detail screens as navigation routes. Each navigate method first records an
 * analytics click event with an empty property map. It then creates the screen's view model, using
 * the factory for every screen except point-of-interest details, which is built directly. That
 * view model is wrapped in a CompetitionNavigationRoute and handed to updateRoute. The shared
 * competitionNavigationData goes to the hole, course and player detail screens. Two lambdas call
 * resetRoute: the close callback given to the child view model and the trailing lambda given to
 * the route.
 */
package ca.renbedor.app.vmd.competition.navigation

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.usecase.competition.ActivityHomeTileViewData
import ca.renbedor.app.usecase.competition.PinViewData
import ca.renbedor.app.vmd.competition.playerdetails.CompetitionPlayerDetailsNavigationData
import ca.renbedor.app.vmd.competition.poidetails.CompetitionPOIDetailsViewModelImpl
import ca.renbedor.app.vmd.competition.root.CompetitionNavigationData
import ca.renbedor.app.vmd.competition.root.CompetitionRootNavigationDelegate
import ca.renbedor.app.vmd.factory.VMDViewModelFactory
import ca.renbedor.app.vmd.navigation.VMDNavigationViewModelImpl

import com.dralanor.trikot.analytics.AnalyticsService
import com.dralanor.trikot.streams.cancellable.CancellableManager

abstract class CompetitionNavigationViewModelImpl(
    private val competitionNavigationData: CompetitionNavigationData,
    private val viewModelFactory: VMDViewModelFactory,
    cancellableManager: CancellableManager
) : VMDNavigationViewModelImpl<CompetitionNavigationRoute>(cancellableManager), CompetitionNavigationViewModel {

    fun navigateToActivityDetails(viewData: ActivityHomeTileViewData, actionButtonAction: (String) -> Unit) {
        AnalyticsService.trackEvent(AnalyticsEvents.clickOpenActivityDetails, emptyMap())
        // The child view model and its nextRouteCancellableManager() are created while the route
        // argument is evaluated, so both exist before updateRoute runs; actionButtonAction is
        // forwarded unchanged.
        updateRoute(CompetitionNavigationRoute.ActivityDetails(viewModelFactory.createActivityDetails(viewData, { resetRoute() }, actionButtonAction, nextRouteCancellableManager())) {
            resetRoute()
        })
    }

    fun navigateToPointOfInterestDetails(viewData: PinViewData.PointOfInterestViewData) {
        AnalyticsService.trackEvent(AnalyticsEvents.clickOpenPOIDetails, emptyMap())
        // Built with its constructor instead of the factory, so it receives only the view data,
        // the close callback and the manager, not the competition data.
        updateRoute(CompetitionNavigationRoute.PoiDetails(CompetitionPOIDetailsViewModelImpl(viewData, { resetRoute() }, nextRouteCancellableManager())) {
            resetRoute()
        })
    }

    fun navigateToHoleDetails(holeId: Int) {
        AnalyticsService.trackEvent(AnalyticsEvents.clickHoleDetails, emptyMap())
        // holeId is passed through without any range check.
        updateRoute(CompetitionNavigationRoute.HoleDetails(viewModelFactory.createHoleDetails(holeId, competitionNavigationData, { resetRoute() }, nextRouteCancellableManager())) {
            resetRoute()
        })
    }

    fun navigateToCourseDetails() {
        AnalyticsService.trackEvent(AnalyticsEvents.clickOpenCourseDetails, emptyMap())
        updateRoute(CompetitionNavigationRoute.CourseDetails(viewModelFactory.createCourseDetails(competitionNavigationData, {
            resetRoute()
        }, nextRouteCancellableManager())) {
            resetRoute()
        })
    }

    fun navigateToPlayerDetails(navigationData: CompetitionPlayerDetailsNavigationData) {
        AnalyticsService.trackEvent(AnalyticsEvents.clickOpenPlayerDetails, emptyMap())
        updateRoute(CompetitionNavigationRoute.PlayerDetails(viewModelFactory.createPlayerDetails(navigationData, competitionNavigationData, { resetRoute() }, nextRouteCancellableManager())) {
            resetRoute()
        })
    }

    fun navigateToRootOrderFood(navigationDelegate: CompetitionRootNavigationDelegate?) {
        AnalyticsService.trackEvent(AnalyticsEvents.clickOpenRootOrderFood, emptyMap())
        // A null navigationDelegate is forwarded to the factory as it is.
        updateRoute(CompetitionNavigationRoute.RootOrderFood(viewModelFactory.createRootOrderFood(navigationDelegate, {
            resetRoute()
        }, nextRouteCancellableManager())) {
            resetRoute()
        })
    }
}
