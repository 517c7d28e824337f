/*
 * Contract for the course handicap screen header: player name and handicap labels, close and
 * search buttons, and a percentage title and button, all filled reactively by
 * MutableCourseHandicapHeaderViewModel.
 */
package ca.renbedor.app.viewmodels.facility.handicap.subviewmodels

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface CourseHandicapHeaderViewModel : ViewModel {
    val title: LabelViewModel
    val playerName: LabelViewModel
    val playerHandicap: LabelViewModel
    val closeButton: ButtonViewModel
    val searchMemberButton: ButtonViewModel
    val handicapPercentageTitle: LabelViewModel
    val handicapPercentageButton: ButtonViewModel
}
