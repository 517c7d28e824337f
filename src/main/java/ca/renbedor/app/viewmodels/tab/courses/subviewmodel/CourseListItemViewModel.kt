/*
 * Describes one course row in a course list: an image plus banner, name, location and distance
 * labels, on top of list item identity.
 */
package ca.renbedor.app.viewmodels.tab.courses.subviewmodel

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

interface CourseListItemViewModel : ListItemViewModel {
    val image: ImageViewModel
    val banner: LabelViewModel
    val name: LabelViewModel
    val location: LabelViewModel
    val distance: LabelViewModel
}
