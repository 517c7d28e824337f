/*
 * Describes a post row with a title label, its body as a plain string, and an action label.
 */
package ca.renbedor.app.viewmodels.facility.subviewmodels

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

interface CoursePostListItemViewModel : ListItemViewModel {
    val title: LabelViewModel
    val text: String
    val actionLabel: LabelViewModel
}
