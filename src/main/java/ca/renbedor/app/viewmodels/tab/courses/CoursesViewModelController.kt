/*
 * Builds the courses tab screen. It sets up fixed labels and search buttons, a favorites section
 * and a nearest section fed by two refreshable publishers, an ad banner, and a hall-of-fame
 * section. Row taps in both sections go through tapFacilityClosure, which logs an analytics event
 * and then navigates with the facility serialized to JSON. Every action reads navigationDelegate
 * with a safe call at tap time, so taps do nothing while no delegate is attached. On each
 * appearance after the first, both publishers are refreshed; viewAppeared also asks for location
 * permission after the base handling.
 */
package ca.renbedor.app.viewmodels.tab.courses

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.bootstrap.FeatureFlags
import ca.renbedor.app.helper.formatter.NumberFormatter
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.usecase.ads.AdsCustomTargetingUseCase
import ca.renbedor.app.usecase.course.favorites.FavoritesCoursesUseCase
import ca.renbedor.app.usecase.facility.FacilityListViewData
import ca.renbedor.app.usecase.facility.nearest.NearestFacilitiesUseCase
import ca.renbedor.app.usecase.halloffame.HallOfFameUseCase
import ca.renbedor.app.usecase.locale.LocaleUseCase
import ca.renbedor.app.usecase.location.LocationPermissionUseCase
import ca.renbedor.app.viewmodels.ads.AdSize
import ca.renbedor.app.viewmodels.ads.AdViewModel
import ca.renbedor.app.viewmodels.ads.AdsCustomTargeting
import ca.renbedor.app.viewmodels.ads.MutableAdViewModel
import ca.renbedor.app.viewmodels.base.BaseViewModelController
import ca.renbedor.app.viewmodels.base.ToastStyle
import ca.renbedor.app.viewmodels.common.button
import ca.renbedor.app.viewmodels.common.label
import ca.renbedor.app.viewmodels.facility.FacilityDetailsNavigationData
import ca.renbedor.app.viewmodels.tab.courses.subviewmodel.MutableCourseHallOfFameSectionViewModel
import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.analytics.TrackableViewModelAction
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.RefreshablePublisher
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider
import com.dralanor.trikot.viewmodels.properties.StateSelector
import org.reactivestreams.Publisher

class CoursesViewModelController(
    i18N: I18N,
    nearestFacilitiesUseCase: NearestFacilitiesUseCase,
    favoritesCoursesUseCase: FavoritesCoursesUseCase,
    private val locationPermissionUseCase: LocationPermissionUseCase,
    val adsCustomTargetingUseCase: AdsCustomTargetingUseCase,
    val localeUseCase: LocaleUseCase,
    val hallOfFameUseCase: HallOfFameUseCase,
    numberFormatter: NumberFormatter,
    uiQueue: TrikotDispatchQueue,
    val featureFlags: FeatureFlags,
) : BaseViewModelController<CoursesNavigationDelegate, CoursesViewModel>(uiQueue) {

    /**
     * Screen name for the base controller's analytics; the same literal is passed separately to ad
     * targeting below, so changing one does not change the other.
     */
    override val analyticScreenName = "coursesTab"

    /**
     * The builder ignores both of its arguments and returns the use case's stream. Keeping it as a
     * field lets viewAppearedExceptFirstOne refresh the same publisher the nearest section
     * observes.
     */
    val nearestFacilityPublisher = RefreshablePublisher<DataState<List<FacilityListViewData>, Throwable>> { _, _ ->
        nearestFacilitiesUseCase.facilitiesPublisher() }

    val favoritesCoursesPublisher = RefreshablePublisher<DataState<List<FacilityListViewData>, Throwable>> { _, _ ->
        favoritesCoursesUseCase.favoritesFacilities() }

    /**
     * Properties initialize in declaration order when the controller is constructed. The sections
     * read the two publisher fields above, so those fields must stay declared before this one or
     * the sections would receive null.
     */
    override val viewModel: CoursesViewModel = object : MutableViewModel(), CoursesViewModel {

        // just() emits the translation looked up once at construction, so these texts do not
        // follow a later language change.
        override val titleLine1 = label {
            text = i18N[KWordTranslation.COURSE_TAB_TITLE_LINE1].just()
        }
        override val titleLine2 = label {
            text = i18N[KWordTranslation.COURSE_TAB_TITLE_LINE2].just()
        }
        override val sponsorLabel = label {
            text = i18N[KWordTranslation.POWERED_BY].just()
        }
        override val sponsorLogo = MutableImageViewModel(simpleImageFlowProvider(imageResource = GolfImageResource.COURSES_SPONSOR_LOGO))

        override val searchButton = button {
            text = i18N[KWordTranslation.COURSE_MAP_SEARCH_OPEN_BUTTON].just()
            imageResource = StateSelector(GolfImageResource.SEARCH_ICON).just()
            // The navigation closure is wrapped so the click is tracked as clickFindACourseSearch.
            action = TrackableViewModelAction(AnalyticsEvents.clickFindACourseSearch) { navigationDelegate?.navigateToSearch() }.just()
        }
        override val mapButton = button {
            text = i18N[KWordTranslation.COURSE_MAP_SEARCH_MAP_OPEN_BUTTON].just()
            imageResource = StateSelector(GolfImageResource.OPEN_MAP_ICON).just()
            action = TrackableViewModelAction(AnalyticsEvents.clickFindACourseMap) { navigationDelegate?.navigateToSearchMap() }.just()
        }

        // Receives the FAVORITES tap closure, so favorite rows log clickCoursesFavoriteRow.
        override val favoritesSection = FavoritesCourseSectionViewModel (
            i18N,
            favoritesCoursesPublisher,
            tapFacilityClosure(FacilityTapType.FAVORITES),
            numberFormatter
        )

        // Starts true so the banner is shown until a load fails; the failure callback flips it to
        // false.
        private val shouldDisplayAd: BehaviorSubject<Boolean> = Publishers.behaviorSubject(true)

        // first() takes only the initial targeting properties, so the ad view model is built once
        // per controller and later targeting changes do not rebuild it.
        override val adView: Publisher<AdViewModel> = adsCustomTargetingUseCase
            .currentAdsTargetingProperties()
            .first()
            .map {
                MutableAdViewModel(
                    i18N,
                    AdSize.BANNER,
                    i18N[KWordTranslation.AD_UNIT_ID_LEADERBOARD_BIG_BOX],
                    targetingProperties = AdsCustomTargeting.buildTargetingProperties(i18N, it.value, "coursesTab"),
                    loadingFailedCallback = { shouldDisplayAd.value = false },
                ).apply {
                    // Negates the flag: true gives hidden false. After a load failure, false gives
                    // hidden true. distinctUntilChanged drops repeats if the failure callback
                    // fires again.
                    hidden = shouldDisplayAd.distinctUntilChanged().map { !it }
                }
            }

        // Besides its rows, the section receives an action that opens the OS settings for this
        // application.
        override val nearestSection = NearestCourseSectionViewModel(
            i18N,
            nearestFacilityPublisher,
            TrackableViewModelAction(AnalyticsEvents.clickCoursesNearestGoToSettings) { navigationDelegate?.navigateToOSApplicationSettings() },
            tapFacilityClosure(FacilityTapType.NEAREST),
            numberFormatter
        )

        // The locale is read once here, when the view model is built.
        override val hallOfFame = MutableCourseHallOfFameSectionViewModel(
            hallOfFameUseCase.courseSection(),
            i18N,
            localeUseCase.currentLocaleDirect(),
            { navigationDelegate?.showToast("Not implemented yet", ToastStyle.ERROR) },
            { navigationDelegate?.showToast("Not implemented yet", ToastStyle.ERROR) }
        ).also {
            // Fixed at construction: with the flag on, hidden is false; toggling the flag later
            // does not reach this view.
            it.hidden = featureFlags.hallOfFame.not().just()
        }
    }

    /**
     * Re-fetches both lists when the user returns to the tab.
     */
    override fun viewAppearedExceptFirstOne() {
        nearestFacilityPublisher.refresh()
        favoritesCoursesPublisher.refresh()
    }

    override fun viewAppeared() {
        // The base handling runs before the permission request.
        super.viewAppeared()
        locationPermissionUseCase.askForLocationPermissionIfNeeded()
    }

    /**
     * Each section gets its own closure bound to a tap type, so one function yields a different
     * analytics event per source. The event carries facilityId and the facility name under
     * "courseName". Navigation then receives FacilityDetailsNavigationData as a JSON string rather
     * than an object.
     */
    internal fun tapFacilityClosure(tapType: FacilityTapType): (FacilityListViewData) -> Unit = { it: FacilityListViewData ->
        AnalyticsConfiguration.analyticsManager.trackEvent(tapType.analyticsEvent,
            mapOf(
                "facilityId" to it.facilityId,
                "courseName" to it.name,
            ))

        navigationDelegate?.navigateToFacilityDetails(
            FacilityDetailsNavigationData(
                facilityId = it.facilityId,
                name = it.name,
                placeholder = it.placeholder,
                vmdPlaceholder = it.vmdPlaceholder,
                imageUrl = it.imageUrl,
                isAffiliated = it.isAffiliated
            ).toJson()
        )
    }
}
