/*
 * Describes what the warning section shows: one label and one icon.
 */
package ca.renbedor.app.viewmodels.facility.subviewmodels

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface CourseWarningSectionViewModel : ViewModel {
    val label: LabelViewModel
    val icon: ImageViewModel
}
