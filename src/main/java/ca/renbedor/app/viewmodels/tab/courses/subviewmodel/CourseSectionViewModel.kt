/*
 * Describes a course section a view binds to: a title label, the course list, and separate
 * loading, error and empty view models.
 */
package ca.renbedor.app.viewmodels.tab.courses.subviewmodel

import ca.renbedor.app.viewmodels.common.EmptyViewViewModel

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface CourseSectionViewModel : ViewModel {
    val title: LabelViewModel
    val courseList: ListViewModel<CourseListItemViewModel>
    val loadingViewModel: ViewModel
    val errorViewModel: EmptyViewViewModel
    val emptyViewModel: EmptyViewViewModel
}
