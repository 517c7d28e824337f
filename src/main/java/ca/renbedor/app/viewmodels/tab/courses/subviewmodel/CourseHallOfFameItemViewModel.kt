/*
 * Describes one hall-of-fame carousel entry as a list item with an image and a title label.
 */
package ca.renbedor.app.viewmodels.tab.courses.subviewmodel

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

interface CourseHallOfFameItemViewModel : ListItemViewModel {
    val image: ImageViewModel
    val title: LabelViewModel
}
