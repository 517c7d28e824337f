/*
 * Declares what the handicap calculator binds for each value it asks for: an editable text input
 * paired with the caption label shown with it.
 */
package ca.renbedor.app.viewmodels.handicap.subviewmodels

import com.dralanor.trikot.viewmodels.InputTextViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

/**
 * One value of the course handicap calculator: its input field and the label above it.
 */
interface CourseHandicapStatViewModel : ViewModel {
    val inputTextField: InputTextViewModel
    val label: LabelViewModel
}
