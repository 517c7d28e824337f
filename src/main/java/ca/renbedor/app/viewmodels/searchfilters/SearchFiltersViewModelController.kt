/*
 * Runs a search-filters screen whose single source of truth is a behavior subject of
 * FacilityFilters, seeded from the navigation data. The facility search publisher is built from
 * that subject and shared, and the show-results button maps it into its loading flag, count label
 * and enabled state. Every section item reads its checked or selected state from the same subject,
 * and writes back a new value made by an update method on the current one. Clear all resets the
 * subject to empty filters, and show results reads its latest value on the UI queue and navigates
 * back with it as JSON. The view model must be created in init, after the subject and search
 * publisher, because its members read both.
 */
package ca.renbedor.app.viewmodels.searchfilters

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.extensions.data
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.FacilityFilters
import ca.renbedor.app.model.NumberOfHolesFilter
import ca.renbedor.app.model.TypeOfCourseFilter
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.usecase.facility.FacilitySearchUseCase
import ca.renbedor.app.usecase.facility.MapItemsViewData
import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate
import ca.renbedor.app.viewmodels.base.BaseViewModelController
import ca.renbedor.app.viewmodels.common.button
import ca.renbedor.app.viewmodels.common.label
import ca.renbedor.app.viewmodels.common.mutable.MutableLoadingButtonViewModel
import ca.renbedor.app.viewmodels.searchfilters.subviewmodels.SearchFiltersItemViewModel
import ca.renbedor.app.viewmodels.searchfilters.subviewmodels.SearchFiltersSectionViewModel
import ca.renbedor.app.viewmodels.searchfilters.subviewmodels.SearchFiltersSectionViewModelImpl
import ca.renbedor.app.viewmodels.searchfilters.subviewmodels.buildCheckboxSearchFiltersItem
import ca.renbedor.app.viewmodels.searchfilters.subviewmodels.buildMultiChoiceSearchFiltersItem

import com.dralanor.trikot.analytics.TrackableViewModelAction
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

/**
 * Takes the starting filters from the navigation data and passes the UI queue to the base
 * controller, which getValueOnUiQueue uses when show results is tapped.
 */
class SearchFiltersViewModelController(
    private val i18N: I18N,
    facilitySearchUseCase: FacilitySearchUseCase,
    navigationData: SearchFiltersNavigationData,
    uiQueue: TrikotDispatchQueue
) : BaseViewModelController<BaseNavigationDelegate, SearchFiltersViewModel>(uiQueue) {

    /**
     * Left unassigned here and set in init, because ControllerViewModel needs the controller with
     * activeFilters and searchResultsDataState already initialized.
     */
    override val viewModel: SearchFiltersViewModel
    override val analyticScreenName: String = "coursesSearchFilter"

    /**
     * Holds the filters currently chosen on screen; every item callback and the clear-all action
     * replace its value, and each item's state publisher is mapped from it, so one write updates
     * every affected control.
     */
    private val activeFilters: BehaviorSubject<FacilityFilters> = Publishers.behaviorSubject(navigationData.facilityFilters)

    /**
     * Built from activeFilters rather than from a fixed value, so the results follow the subject;
     * shared() lets the loading, text and enabled mappings below use one search stream instead of
     * each starting its own.
     */
    private val searchResultsDataState: Publisher<DataState<List<MapItemsViewData.Facility>, Throwable>> =
        facilitySearchUseCase.getListInCanada(activeFilters)
            .shared()

    /**
     * Members are created in declaration order when init constructs this class, so every section
     * item and button publisher is built once and bound to the controller's fields for the
     * screen's lifetime.
     */
    private class ControllerViewModel(
        controller: SearchFiltersViewModelController
    ) : MutableViewModel(), SearchFiltersViewModel {
        // Navigates back with no data, unlike the show-results action, which sends the current
        // filters as JSON.
        override val closeButton: MutableButtonViewModel = button {
            imageResource = just(StateSelector(GolfImageResource.CLOSE_SEARCH_ICON))
            action = just(ViewModelAction { controller.navigationDelegate?.navigateBack() })
        }

        override val title: MutableLabelViewModel = label {
            text = just(controller.i18N.get(KWordTranslation.SEARCH_FILTERS_TITLE))
        }

        // Sections appear in this order: characteristics, promotion, amenities; each title is
        // looked up once when the view model is built.
        override val sections: List<SearchFiltersSectionViewModel> = listOf(
            SearchFiltersSectionViewModelImpl(
                controller.i18N.get(KWordTranslation.SEARCH_FILTERS_SECTION_COURSE_CHARACTERISTICS),
                controller.buildCharacteristicsSectionItems()
            ),
            SearchFiltersSectionViewModelImpl(
                controller.i18N.get(KWordTranslation.SEARCH_FILTERS_SECTION_PROMOTION),
                controller.buildPromotionsSectionItems()
            ),
            SearchFiltersSectionViewModelImpl(
                controller.i18N.get(KWordTranslation.SEARCH_FILTERS_SECTION_AMENITIES),
                controller.buildAmenitiesSectionItems()
            )
        )

        // Setting emptyFilters makes every item publisher emit from that value, so all checkboxes
        // and multi-choice selections refresh together, and the search stream receives the new
        // filters; the analytics event is attached to the action.
        override val clearAllButton: MutableButtonViewModel = button {
            text = just(controller.i18N.get(KWordTranslation.SEARCH_FILTERS_CLEAR_ALL))
            action = just(
                TrackableViewModelAction(
                    event = AnalyticsEvents.clickSearchAdvFiltersClear,
                    action = { controller.activeFilters.value = FacilityFilters.emptyFilters }
                )
            )
        }

        // The loading indicator is true exactly while the current search state is pending; the tap
        // action is created once and reads the filters only when tapped.
        override val showResultsButton: MutableLoadingButtonViewModel = MutableLoadingButtonViewModel(
            loadingPublisher = controller.searchResultsDataState.map { it.isPending() },
            tapAction = just(controller.showResultAction())
        ).apply {
            // Without results yet, stay blank while loading, otherwise show the "no data" label
            text = controller.searchResultsDataState.map {
                // When results are present, the label follows their count: 0 gives the no-data
                // text, 1 the singular text with count "1", and for example 7 the plural text with
                // count "7".
                it.data()?.let { data ->
                    when (data.size) {
                        0 -> controller.i18N.get(KWordTranslation.SEARCH_FILTERS_SHOW_RESULT_NO_DATA)
                        1 -> controller.i18N.t(
                            KWordTranslation.SEARCH_FILTERS_SHOW_RESULT_1,
                            "count" to data.size.toString()
                        )
                        else -> controller.i18N.t(
                            KWordTranslation.SEARCH_FILTERS_SHOW_RESULT_MANY,
                            "count" to data.size.toString()
                        )
                    }
                } ?: if (it.isPending()) "" else {
                    // Reached when the state carries no data and is not pending, so a state
                    // without results still shows the no-data text rather than staying blank.
                    controller.i18N.get(KWordTranslation.SEARCH_FILTERS_SHOW_RESULT_NO_DATA)
                }
            }
            // The button is disabled only when a result list is present and empty; while no list
            // is available, for example during a pending state with no data, it stays enabled. For
            // example, 3 results gives true, 0 results gives false.
            enabled = controller.searchResultsDataState.map {
                it.data()?.isNotEmpty() ?: true
            }
        }
    }

    /**
     * Runs after the property initializers above, so activeFilters and searchResultsDataState are
     * ready when ControllerViewModel reads them.
     */
    init {
        viewModel = ControllerViewModel(this)
    }

    /**
     * Builds two multi-choice items (number of holes, course type) followed by four checkboxes;
     * all of them read from and write to activeFilters.
     */
    private fun buildCharacteristicsSectionItems(): List<SearchFiltersItemViewModel> {
        return listOf(
            buildMultiChoiceSearchFiltersItem(
                i18N.get(KWordTranslation.SEARCH_FILTERS_FILTER_NB_HOLES),
                NumberOfHolesFilter.values().map {
                    // Each option is a triple of translated label, enum value and analytics event,
                    // listed in values() order, so an option's position equals its ordinal, which
                    // is what the selected-state mapping below emits.
                    Triple(i18N.get(it.translationKey), it, it.analyticsEvent)
                },
                activeFilters.map { filter -> filter.numberOfHoles.map { it.ordinal } }
            ) { optionSelected ->
                activeFilters.value?.let {
                    // A tap toggles membership: if the tapped value is already selected it is
                    // removed, otherwise it is added, so tapping the same option twice returns to
                    // the starting set; ?.let skips the update when the subject holds no value.
                    if (it.numberOfHoles.contains(optionSelected)) {
                        // The update method's result becomes the new subject value; the list is
                        // never changed in place here, so the holes item's selection and the
                        // search both see the change through the subject.
                        activeFilters.value = it.updateWithRemoveNumberOfHoles(optionSelected)
                    } else {
                        activeFilters.value = it.updateWithAddNumberOfHoles(optionSelected)
                    }
                }
            },
            buildMultiChoiceSearchFiltersItem(
                i18N.get(KWordTranslation.SEARCH_FILTERS_FILTER_TYPE),
                TypeOfCourseFilter.values().map {
                    Triple(i18N.get(it.translationKey), it, it.analyticsEvent)
                },
                activeFilters.map { filter -> filter.courseType.map { it.ordinal } }
            ) { optionSelected ->
                activeFilters.value?.let {
                    // Same toggle rule as the holes item, applied to the course-type list: present
                    // means remove, absent means add.
                    if (it.courseType.contains(optionSelected)) {
                        activeFilters.value = it.updateWithRemoveCourseType(optionSelected)
                    } else {
                        activeFilters.value = it.updateWithAddCourseType(optionSelected)
                    }
                }
            },
            buildCheckboxSearchFiltersItem(
                i18N.get(KWordTranslation.SEARCH_FILTERS_FILTER_VALID_RATINGS_FOR_HANDICAP),
                activeFilters.map { it.validRatingForHandicap },
                AnalyticsEvents.clickSearchAdvFiltersValidForRatings
            ) {
                // Each checkbox callback reads the current filters, flips one flag through its
                // update method and writes the result back, which pushes the new value to every
                // item mapped from activeFilters and to the search.
                activeFilters.value = activeFilters.value.updateWithToggleValidRatingForHandicap()
            },
            buildCheckboxSearchFiltersItem(
                i18N.get(KWordTranslation.SEARCH_FILTERS_FILTER_SHORT_COURSE),
                activeFilters.map { it.shortCourse },
                AnalyticsEvents.clickSearchAdvFiltersShortCourse
            ) {
                // The checked state comes from shortCourse and the toggle from
                // updateWithToggleShortCourse; each checkbox's state field and toggle method must
                // refer to the same flag, or the box will not reflect its own taps.
                activeFilters.value = activeFilters.value.updateWithToggleShortCourse()
            },
            buildCheckboxSearchFiltersItem(
                i18N.get(KWordTranslation.SEARCH_FILTERS_FILTER_EASY_TO_WALK),
                activeFilters.map { it.easyToWalk },
                AnalyticsEvents.clickSearchAdvFiltersEasyToWalk
            ) {
                activeFilters.value = activeFilters.value.updateWithToggleEasyToWalk()
            },
            buildCheckboxSearchFiltersItem(
                i18N.get(KWordTranslation.SEARCH_FILTERS_FILTER_CART_RECOMMENDED),
                activeFilters.map { it.cartRecommended },
                AnalyticsEvents.clickSearchAdvFiltersCartRecommended
            ) {
                activeFilters.value = activeFilters.value.updateWithToggleCartRecommended()
            },
            buildCheckboxSearchFiltersItem(
                i18N.get(KWordTranslation.SEARCH_FILTERS_FILTER_COURSE_OPEN_YEAR_ROUND),
                activeFilters.map { it.courseOpenYearRound },
                AnalyticsEvents.clickSearchAdvFiltersOpenYearRound
            ) {
                activeFilters.value = activeFilters.value.updateWithToggleCourseOpenYearRound()
            }
        )
    }

    /**
     * Builds the promotion section's three checkboxes, each with the same read-toggle-write
     * pattern on activeFilters.
     */
    private fun buildPromotionsSectionItems(): List<SearchFiltersItemViewModel> {
        return listOf(
            buildCheckboxSearchFiltersItem(
                i18N.get(KWordTranslation.SEARCH_FILTERS_FILTER_ACTIVE_PROMOTION),
                activeFilters.map { it.activePromotion },
                AnalyticsEvents.clickSearchAdvFiltersActivePromotion
            ) {
                // Reads activePromotion for the checked state and toggles it through its own
                // update method.
                activeFilters.value = activeFilters.value.updateWithToggleActivePromotion()
            },
            buildCheckboxSearchFiltersItem(
                i18N.get(KWordTranslation.SEARCH_FILTERS_FILTER_STAY_AND_PLAY),
                activeFilters.map { it.stayAndPlay },
                AnalyticsEvents.clickSearchAdvFiltersStayAndPlay
            ) {
                activeFilters.value = activeFilters.value.updateWithToggleStayAndPlay()
            },
            buildCheckboxSearchFiltersItem(
                i18N.get(KWordTranslation.SEARCH_FILTERS_FILTER_GREEN_FEE_PACKAGE),
                activeFilters.map { it.greenFeePackage },
                AnalyticsEvents.clickSearchAdvFiltersGreenFeePackage
            ) {
                activeFilters.value = activeFilters.value.updateWithToggleGreenFeePackage()
            }
        )
    }

    /**
     * Builds the amenities section's seventeen checkboxes, each pairing a filter field for the
     * checked state with a matching toggle method and analytics event.
     */
    private fun buildAmenitiesSectionItems(): List<SearchFiltersItemViewModel> {
        return listOf(
            buildCheckboxSearchFiltersItem(
                i18N.get(KWordTranslation.SEARCH_FILTERS_FILTER_DRIVING_RANGE),
                activeFilters.map { it.drivingRange },
                AnalyticsEvents.clickSearchAdvFiltersDrivingRange
            ) {
                activeFilters.value = activeFilters.value.updateWithToggleDrivingRange()
            },
            buildCheckboxSearchFiltersItem(
                i18N.get(KWordTranslation.SEARCH_FILTERS_FILTER_GOLF_CART_LOCATION),
                activeFilters.map { it.golfCartLocation },
                AnalyticsEvents.clickSearchAdvFiltersGolfCartLocation
            ) {
                activeFilters.value = activeFilters.value.updateWithToggleGolfCartLocation()
            },
            buildCheckboxSearchFiltersItem(
                i18N.get(KWordTranslation.SEARCH_FILTERS_FILTER_LESSONS),
                activeFilters.map { it.lessons },
                AnalyticsEvents.clickSearchAdvFiltersLessons
            ) {
                activeFilters.value = activeFilters.value.updateWithToggleLessons()
            },
            buildCheckboxSearchFiltersItem(
                i18N.get(KWordTranslation.SEARCH_FILTERS_FILTER_RESTAURANT),
                activeFilters.map { it.restaurant },
                AnalyticsEvents.clickSearchAdvFiltersRestaurant
            ) {
                activeFilters.value = activeFilters.value.updateWithToggleRestaurant()
            },
            buildCheckboxSearchFiltersItem(
                i18N.get(KWordTranslation.SEARCH_FILTERS_FILTER_PRO_SHOP),
                activeFilters.map { it.proShop },
                AnalyticsEvents.clickSearchAdvFiltersProShop
            ) {
                activeFilters.value = activeFilters.value.updateWithToggleProShop()
            },
            buildCheckboxSearchFiltersItem(
                i18N.get(KWordTranslation.SEARCH_FILTERS_FILTER_RENTALS),
                activeFilters.map { it.rentalClubs },
                AnalyticsEvents.clickSearchAdvFiltersRentals
            ) {
                // Here the state field is rentalClubs while the label, toggle and event use the
                // rentals name; a change to either side must keep both pointing at the same flag.
                activeFilters.value = activeFilters.value.updateWithToggleRentals()
            },
            buildCheckboxSearchFiltersItem(
                i18N.get(KWordTranslation.SEARCH_FILTERS_FILTER_LEAGUES),
                activeFilters.map { it.leagues },
                AnalyticsEvents.clickSearchAdvFiltersLeagues
            ) {
                activeFilters.value = activeFilters.value.updateWithToggleLeagues()
            },
            buildCheckboxSearchFiltersItem(
                i18N.get(KWordTranslation.SEARCH_FILTERS_FILTER_JUNIOR_PROGRAM),
                activeFilters.map { it.juniorMembership },
                AnalyticsEvents.clickSearchAdvFiltersJuniorProgram
            ) {
                // The state field is juniorMembership while the toggle and event use the junior
                // program name; both must stay tied to the same flag.
                activeFilters.value = activeFilters.value.updateWithToggleJuniorProgram()
            },
            buildCheckboxSearchFiltersItem(
                i18N.get(KWordTranslation.SEARCH_FILTERS_FILTER_EVENT_BOOKING),
                activeFilters.map { it.eventBooking },
                AnalyticsEvents.clickSearchAdvFiltersEventBooking
            ) {
                activeFilters.value = activeFilters.value.updateWithToggleEventBooking()
            },
            buildCheckboxSearchFiltersItem(
                i18N.get(KWordTranslation.SEARCH_FILTERS_FILTER_PGA_MEMBER),
                activeFilters.map { it.pgaMembers },
                AnalyticsEvents.clickSearchAdvFiltersPgaMember
            ) {
                // Reads pgaMembers for the checked state and toggles it through
                // updateWithTogglePgaMember.
                activeFilters.value = activeFilters.value.updateWithTogglePgaMember()
            },
            buildCheckboxSearchFiltersItem(
                i18N.get(KWordTranslation.SEARCH_FILTERS_FILTER_ACCOMMODATION),
                activeFilters.map { it.accommodation },
                AnalyticsEvents.clickSearchAdvFiltersAccommodation
            ) {
                activeFilters.value = activeFilters.value.updateWithToggleAccommodation()
            },
            buildCheckboxSearchFiltersItem(
                i18N.get(KWordTranslation.SEARCH_FILTERS_FILTER_TENNIS_COURT),
                activeFilters.map { it.tennisCourts },
                AnalyticsEvents.clickSearchAdvFiltersTennisCourt
            ) {
                activeFilters.value = activeFilters.value.updateWithToggleTennisCourt()
            },
            buildCheckboxSearchFiltersItem(
                i18N.get(KWordTranslation.SEARCH_FILTERS_FILTER_PATIO),
                activeFilters.map { it.patio },
                AnalyticsEvents.clickSearchAdvFiltersPatio
            ) {
                activeFilters.value = activeFilters.value.updateWithTogglePatio()
            },
            buildCheckboxSearchFiltersItem(
                i18N.get(KWordTranslation.SEARCH_FILTERS_FILTER_GOLF_SIMULATOR),
                activeFilters.map { it.golfSimulator },
                AnalyticsEvents.clickSearchAdvFiltersGolfSimulator
            ) {
                activeFilters.value = activeFilters.value.updateWithToggleGolfSimulator()
            },
            buildCheckboxSearchFiltersItem(
                i18N.get(KWordTranslation.SEARCH_FILTERS_FILTER_EV_CHARGING_STATION),
                activeFilters.map { it.evChargingStation },
                AnalyticsEvents.clickSearchAdvFiltersEvChargingStation
            ) {
                // Reads evChargingStation for the checked state and toggles it through its own
                // update method.
                activeFilters.value = activeFilters.value.updateWithToggleEvChargingStation()
            },
            buildCheckboxSearchFiltersItem(
                i18N.get(KWordTranslation.SEARCH_FILTERS_FILTER_ACCESSIBLE_BY_PUBLIC_TRANSIT),
                activeFilters.map { it.accessibleByPublicTransit },
                AnalyticsEvents.clickSearchAdvFiltersPublicTransit
            ) {
                // The state field accessibleByPublicTransit is toggled by
                // updateWithToggleAccessibleByPublicTransit, while the event uses the shorter
                // public-transit name.
                activeFilters.value = activeFilters.value.updateWithToggleAccessibleByPublicTransit()
            },
            buildCheckboxSearchFiltersItem(
                i18N.get(KWordTranslation.SEARCH_FILTERS_FILTER_TOURNAMENTS),
                activeFilters.map { it.tournamentHosting },
                AnalyticsEvents.clickSearchAdvFiltersTournaments
            ) {
                // The state field is tournamentHosting while the toggle and event use the
                // tournaments name; both must keep referring to the same flag.
                activeFilters.value = activeFilters.value.updateWithToggleTournaments()
            }
        )
    }

    /**
     * Tracks the show event, then reads the latest activeFilters value on the UI queue and
     * navigates back with it under the string key as JSON. Changing the key or the JSON shape
     * changes the payload the previous screen receives, and a null navigation delegate means no
     * navigation happens.
     */
    private fun showResultAction(): ViewModelAction = TrackableViewModelAction(
        event = AnalyticsEvents.clickSearchAdvFiltersShow,
        action = {
            getValueOnUiQueue(activeFilters) { data ->
                navigationDelegate?.navigateBack(
                    "handleBackDataFilterKey",
                    data.toJson()
                )
            }
        }
    )
}
