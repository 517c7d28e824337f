/*
 * Declares the view model contract for the course handicap calculator screen: a title, a close
 * button, four stat entries (handicap index, slope, rating, par), and a result label and value.
 */
package ca.renbedor.app.viewmodels.handicap

import ca.renbedor.app.viewmodels.handicap.subviewmodels.CourseHandicapStatViewModel

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface CourseHandicapCalculatorViewModel : ViewModel {
    val title: LabelViewModel
    val closeButton: ButtonViewModel
    /**
     * Each of the four stat entries pairs a label with its own input field.
     */
    val handicapIndex: CourseHandicapStatViewModel
    val slope: CourseHandicapStatViewModel
    val rating: CourseHandicapStatViewModel
    val par: CourseHandicapStatViewModel
    val resultLabel: LabelViewModel
    val resultValue: LabelViewModel
}
