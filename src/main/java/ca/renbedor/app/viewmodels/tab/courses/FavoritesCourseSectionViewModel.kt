/*
 * Sets up the generic course section for favorite facilities. It passes the favorites title, the
 * shared refreshable publisher and two empty-view models: one for an empty list and one for
 * errors. Each empty view's boolean stream is derived from that same publisher. The error view's
 * retry button refreshes it, so a retry re-runs the source the section itself observes.
 */
package ca.renbedor.app.viewmodels.tab.courses

import ca.renbedor.app.extensions.data
import ca.renbedor.app.helper.formatter.NumberFormatter
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.usecase.course.SearchItemViewData
import ca.renbedor.app.viewmodels.common.button
import ca.renbedor.app.viewmodels.common.mutable.MutableEmptyViewViewModel
import ca.renbedor.app.viewmodels.tab.courses.subviewmodel.MutableCourseSectionViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.RefreshablePublisher
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

class FavoritesCourseSectionViewModel<T: SearchItemViewData>(
    i18N: I18N,
    favoritesPublisher: RefreshablePublisher<DataState<List<T>, Throwable>>,
    cellTapAction: (T) -> Unit,
    numberFormatter: NumberFormatter
) : MutableCourseSectionViewModel<T>(
    i18N[KWordTranslation.COURSE_FAVORITES_SECTION_TITLE],
    favoritesPublisher,
    MutableEmptyViewViewModel(
        GolfImageResource.COURSE_FAVORITES_EMPTY_ICON.just(),
        i18N[KWordTranslation.COURSE_FAVORITES_EMPTY_TITLE].just(),
        i18N[KWordTranslation.COURSE_FAVORITES_EMPTY_MESSAGE].just(),
        button { hidden = true.just() },
        favoritesPublisher.map { it.data()?.isEmpty() ?: false }.startWith(false)
    ),
    MutableEmptyViewViewModel(
        GolfImageResource.GENERIC_ERROR_ICON.just(),
        i18N[KWordTranslation.COURSE_FAVORITES_ERROR_TITLE].just(),
        i18N[KWordTranslation.COURSE_FAVORITES_ERROR_MESSAGE].just(),
        button {
            text = i18N[KWordTranslation.GENERIC_RETRY].just()
            // Refreshing the shared publisher re-runs the source, so both the list and this flag
            // update from the new state.
            action = ViewModelAction { favoritesPublisher.refresh() }.just()
            imageResource = StateSelector(GolfImageResource.BUTTON_ARROW_RED).just()
        },
        favoritesPublisher.map { it.isError(false) }.startWith(false)
    ),
    cellTapAction,
    numberFormatter
)
