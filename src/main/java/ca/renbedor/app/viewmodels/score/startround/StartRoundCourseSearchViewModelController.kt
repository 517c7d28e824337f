/*
 * Supplies the course search for starting a round by plugging a course search use case into the
 * generic search view model controller. The base class gets translated header and results texts,
 * icons and a screen key. The three overrides give it the results stream for any input, the row
 * built for each course, and the stream for empty input. Tapping a row sends the course id back as
 * JSON, tagged with a key from StartRoundNavigation.
 */
package ca.renbedor.app.viewmodels.score.startround

import ca.renbedor.app.extensions.mapDataStateData
import ca.renbedor.app.helper.formatter.NumberFormatter
import ca.renbedor.app.helper.location.distanceToStringKm
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.usecase.course.CourseListViewData
import ca.renbedor.app.usecase.course.search.CourseSearchUseCase
import ca.renbedor.app.viewmodels.search.SearchNavigationDelegate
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

class StartRoundCourseSearchViewModelController(
    i18N: I18N,
    private val courseSearchUseCase: CourseSearchUseCase,
    private val numberFormatter: NumberFormatter,
    uiQueue: TrikotDispatchQueue
) : SearchViewModelController<CourseListViewData, SearchNavigationDelegate>(
    i18N,
    SearchHeaderSectionParameters(
        i18N.get(KWordTranslation.COURSE_SEARCH_TITLE),
        i18N.get(KWordTranslation.COURSE_SEARCH_PLACE_HOLDER)
    ),
    SearchResultsSectionParameters(
        i18N.get(KWordTranslation.COURSE_SEARCH_RESULTS_TITLE),
        GolfImageResource.COURSE_SEARCH_INFO_ICON,
        GolfImageResource.COURSE_SEARCH_NO_RESULT,
        i18N.get(KWordTranslation.COURSE_SEARCH_INFO),
        null,
        null,
        i18N.get(KWordTranslation.START_ROUND_EMPTY_SEARCH_RESULTS_TITLE)
    ),
    uiQueue,
    "startRoundCourseSearch"
) {
    /**
     * Only the list inside each DataState is mapped, and every list is paired with false.
     */
    override fun searchResultsPublisher(userInput: String): Publisher<DataState<Pair<List<CourseListViewData>, Boolean>, Throwable>> {
        return courseSearchUseCase
            .search(userInput)
            .mapDataStateData { Pair(it, false) }
    }

    /**
     * Builds one row: the course id becomes the row id, a missing city shows as empty text, and
     * the distance is formatted in km. The flag after the distance is true only when the distance
     * is unknown.
     */
    override fun buildSearchResultItem(viewData: CourseListViewData): SearchResultsItemViewModel {
        return MutableSearchResultsItemViewModel(
            viewData.courseId.toString(),
            viewData.name,
            viewData.cityAndRegion ?: "",
            viewData.imageUrl,
            viewData.placeholder,
            distanceToStringKm(viewData.distanceInMeters, numberFormatter),
            viewData.distanceInMeters == null,
            null,
            ViewModelAction {
                // Returns the selected course to the start round screen
                navigationDelegate?.navigateBack(
                    StartRoundNavigation.HANDLE_BACK_DATA_SELECT_COURSE,
                    StartRoundNavigationData(viewData.courseId).toJson()
                )
            },
            SearchResultsItemType.COURSE
        )
    }

    /**
     * Runs the same search with an empty query, so the result depends on how the use case handles
     * "".
     */
    override fun emptyInputSearchResultItem(): Publisher<DataState<Pair<List<CourseListViewData>, Boolean>, Throwable>> {
        return searchResultsPublisher("")
    }

}
