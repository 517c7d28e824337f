/*
 * Turns a stream of DataState course lists into a titled section with a loading view,
 * passed-through empty and error views, and a list of course rows. Every part derives from the
 * same data publisher. The loader is visible until a non-pending state arrives. The list stays
 * hidden until data exists and is non-empty.
 */
package ca.renbedor.app.viewmodels.tab.courses.subviewmodel

import ca.renbedor.app.extensions.data
import ca.renbedor.app.helper.formatter.NumberFormatter
import ca.renbedor.app.usecase.course.SearchItemViewData
import ca.renbedor.app.viewmodels.common.EmptyViewViewModel
import ca.renbedor.app.viewmodels.common.label
import ca.renbedor.app.viewmodels.common.mutable.list
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

open class MutableCourseSectionViewModel<T : SearchItemViewData>(
    title: String,
    data: Publisher<DataState<List<T>, Throwable>>,
    emptyViewViewModel: EmptyViewViewModel,
    errorViewViewModel: EmptyViewViewModel,
    cellTapAction: (data: T) -> Unit,
    numberFormatter: NumberFormatter,
    isLoadingWhenData: Boolean = false,
) : MutableViewModel(), CourseSectionViewModel {

    override val title: MutableLabelViewModel =  label {
        text = title.just()
    }

    /**
     * Before the first state, startWith(false) keeps the loader visible. After that it is hidden
     * whenever isPending, given isLoadingWhenData, returns false.
     */
    override val loadingViewModel: MutableViewModel =
        MutableViewModel().apply {
            hidden = data
                .map { it.isPending(isLoadingWhenData).not() }
                .startWith(false)
        }

    override val emptyViewModel: EmptyViewViewModel = emptyViewViewModel

    override val errorViewModel = errorViewViewModel

    override val courseList: MutableListViewModel<CourseListItemViewModel> =
        list<CourseListItemViewModel> {
            // Only states carrying data rebuild the rows, so states without data keep the last
            // list. Each row's tap calls cellTapAction with that row's item, and null data yields
            // an empty list.
            elements = data.filter {
                it.hasData()
            }.map { state ->
                state.data?.map { it ->
                    MutableCourseListItemViewModel(it, ViewModelAction { _ ->
                        cellTapAction(it)
                    }, numberFormatter) as CourseListItemViewModel
                } ?: emptyList()
            }
            // Hidden from the start, and again for any state whose data is null or empty.
            hidden = data.map { it.data?.isEmpty() ?: true }.startWith(true)
        }
}
