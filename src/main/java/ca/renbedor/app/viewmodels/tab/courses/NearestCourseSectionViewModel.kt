/*
 * Builds the nearest-courses section on the generic course section base. It drives two extra views
 * from the one courses publisher: a no-access view with a settings button and an error view with a
 * retry button. Both start hidden through startWith(false) until the publisher emits. The error
 * view shows for an Error with no value whose cause is not LocationAccessNotEnabled, or for Data
 * holding an empty list. An access error with no value therefore shows only the no-access view,
 * and an Error that still carries a value shows neither.
 */
package ca.renbedor.app.viewmodels.tab.courses

import ca.renbedor.app.helper.formatter.NumberFormatter
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.service.location.FetchLocationError
import ca.renbedor.app.service.location.LocationAccessNotEnabled
import ca.renbedor.app.usecase.course.SearchItemViewData
import ca.renbedor.app.viewmodels.common.button
import ca.renbedor.app.viewmodels.common.mutable.MutableEmptyViewViewModel
import ca.renbedor.app.viewmodels.tab.courses.subviewmodel.MutableCourseSectionViewModel

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.RefreshablePublisher
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

/**
 * T is any SearchItemViewData, and cellTapAction and numberFormatter pass unchanged to the base.
 */
class NearestCourseSectionViewModel<T : SearchItemViewData>(
    i18N: I18N,
    coursesPublisher: RefreshablePublisher<DataState<List<T>, Throwable>>,
    goToSettingAction: ViewModelAction,
    cellTapAction: (T) -> Unit,
    numberFormatter: NumberFormatter
) : MutableCourseSectionViewModel<T>(
    title = i18N.get(KWordTranslation.COURSE_NEAREST_SECTION_TITLE),
    data = coursesPublisher,
    emptyViewViewModel = MutableEmptyViewViewModel(
        icon = GolfImageResource.COURSE_NEAREST_NO_ACCESS_ICON.just(),
        title = i18N.get(KWordTranslation.COURSE_NEAREST_NO_ACCESS_TITLE).just(),
        message = i18N.get(KWordTranslation.COURSE_NEAREST_NO_ACCESS_MESSAGE).just(),
        buttonViewModel = button {
            text = i18N.get(KWordTranslation.COURSE_NEAREST_NO_ACCESS_BUTTON_TITLE).just()
            imageResource = StateSelector(GolfImageResource.BUTTON_ARROW_RED).just()
            /**
             * Tapping runs the settings action supplied by the caller, and nothing is added to it
             * here.
             */
            action = goToSettingAction.just()
        },
        isDisplayed = coursesPublisher.map { state ->
            state is DataState.Error && state.error is LocationAccessNotEnabled
        }.startWith(false)
    ),
    errorViewViewModel = MutableEmptyViewViewModel(
        icon = GolfImageResource.GENERIC_ERROR_ICON.just(),
        title = i18N.get(KWordTranslation.COURSE_NEAREST_ERROR_TITLE).just(),
        message = coursesPublisher.map { state ->
            state is DataState.Error && state.error is FetchLocationError
        }.map { isFetchingLocationError ->
            if (isFetchingLocationError) {
                // This is chosen when the current state is an Error caused by FetchLocationError,
                // and every other state falls to the generic message below.
                i18N.get(KWordTranslation.COURSE_NEAREST_ERROR_FETCHING_LOCATION)
            } else {
                i18N.get(KWordTranslation.COURSE_NEAREST_ERROR_MESSAGE)
            }
        },
        buttonViewModel = button {
            text = i18N.get(KWordTranslation.GENERIC_RETRY).just()
            imageResource = StateSelector(GolfImageResource.BUTTON_ARROW_RED).just()
            // Retry refreshes the same publisher that every view here maps, so both visibility and
            // message update from the next emitted state.
            action = ViewModelAction { coursesPublisher.refresh() }.just()
        },
        isDisplayed = coursesPublisher.map { state ->
            state is DataState.Error && state.value == null && state.error !is LocationAccessNotEnabled || state is DataState.Data<List<T>, Throwable> && state.value.isEmpty()
        }.startWith(false)
    ),
    cellTapAction = cellTapAction,
    numberFormatter = numberFormatter
)
