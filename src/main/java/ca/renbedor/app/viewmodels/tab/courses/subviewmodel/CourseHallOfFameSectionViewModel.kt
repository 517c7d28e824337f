/*
 * Describes the hall-of-fame section a view binds to: a logo, a message label, a carousel list of
 * CourseHallOfFameItemViewModel entries, and an open button.
 */
package ca.renbedor.app.viewmodels.tab.courses.subviewmodel

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface CourseHallOfFameSectionViewModel : ViewModel {
    val logo: ImageViewModel
    val message: LabelViewModel
    val carouselItems: ListViewModel<CourseHallOfFameItemViewModel>
    val openButton: ButtonViewModel
}
