/*
 * Adapts the shared search controller to facilities. Each user input becomes a facility list
 * query, and each result becomes a search row. Tapping a row sends serialized facility details to
 * the navigation delegate. The constructor gives the base class its localized header and results
 * texts and images. It also passes a screen name that depends on whether the search sits in the
 * facilities tab.
 */
package ca.renbedor.app.viewmodels.searchmap.advanced

import ca.renbedor.app.extensions.mapDataStateData
import ca.renbedor.app.helper.formatter.NumberFormatter
import ca.renbedor.app.helper.location.distanceToStringKm
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.usecase.facility.FacilityListUseCase
import ca.renbedor.app.usecase.facility.FacilityListViewData
import ca.renbedor.app.viewmodels.facility.FacilityDetailsNavigationData
import ca.renbedor.app.viewmodels.search.SearchViewModelController
import ca.renbedor.app.viewmodels.search.subviewmodels.MutableSearchResultsItemViewModel
import ca.renbedor.app.viewmodels.search.subviewmodels.SearchHeaderSectionParameters
import ca.renbedor.app.viewmodels.search.subviewmodels.SearchResultsItemType
import ca.renbedor.app.viewmodels.search.subviewmodels.SearchResultsItemViewModel
import ca.renbedor.app.viewmodels.search.subviewmodels.SearchResultsSectionParameters

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

/**
 * Text search of facilities, from the course map or the facilities tab of the courses screen; a
 * result opens the facility details.
 */
class SearchMapAdvancedSearchViewModelController(
    i18N: I18N,
    isFacilitiesTab: Boolean,
    private val facilityListUseCase: FacilityListUseCase,
    private val numberFormatter: NumberFormatter,
    uiQueue: TrikotDispatchQueue
) : SearchViewModelController<FacilityListViewData, SearchMapAdvancedNavigationDelegate>(
    i18N,
    SearchHeaderSectionParameters(
        i18N.get(KWordTranslation.COURSE_SEARCH_TITLE),
        i18N.get(KWordTranslation.COURSE_MAP_SEARCH_TEXT_FIELD_PLACE_HOLDER)
    ),
    SearchResultsSectionParameters(
        i18N.get(KWordTranslation.COURSE_SEARCH_RESULTS_TITLE),
        GolfImageResource.COURSE_SEARCH_INFO_ICON,
        GolfImageResource.COURSE_SEARCH_NO_RESULT,
        i18N.get(KWordTranslation.COURSE_SEARCH_INFO)
    ),
    uiQueue,
    if (isFacilitiesTab) "facilitiesSearch" else "searchMapAdvanced"
) {
    /**
     * Called by the base controller with the typed text. Every data state from the use case is
     * kept, and its list is paired with false, so this controller never sets the pair's flag.
     */
    override fun searchResultsPublisher(userInput: String): Publisher<DataState<Pair<List<FacilityListViewData>, Boolean>, Throwable>> {
        return facilityListUseCase
            .getList(userInput)
            .mapDataStateData { Pair(it, false) }
    }

    /**
     * One result row. The facility id becomes the row id, and the name and city/region become its
     * texts. The row also carries the image with its placeholder and the distance text. The flag
     * passed after the distance text is true only when distanceInMeters is null, meaning no
     * distance is known for the facility.
     */
    override fun buildSearchResultItem(viewData: FacilityListViewData): SearchResultsItemViewModel {
        return MutableSearchResultsItemViewModel(
            viewData.facilityId.toString(),
            viewData.name,
            viewData.cityAndRegion,
            viewData.imageUrl,
            viewData.placeholder,
            distanceToStringKm(viewData.distanceInMeters, numberFormatter),
            viewData.distanceInMeters == null,
            null,
            ViewModelAction {
                // The delegate is read when the row is tapped, not when it is built, so a delegate
                // attached later is still used; with no delegate the tap does nothing. The details
                // data comes from the same view data and is sent as JSON.
                navigationDelegate?.navigateToFacilityDetails(
                    FacilityDetailsNavigationData(
                        facilityId = viewData.facilityId,
                        name = viewData.name,
                        placeholder = viewData.placeholder,
                        vmdPlaceholder = viewData.vmdPlaceholder,
                        imageUrl = viewData.imageUrl,
                        isAffiliated = viewData.isAffiliated
                    ).toJson()
                )
            },
            SearchResultsItemType.COURSE
        )
    }
}
