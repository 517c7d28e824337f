/*
 * Groups three course action buttons: tee time, scorecard and handicap.
 */
package ca.renbedor.app.viewmodels.facility.subviewmodels

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface CourseInformationButtons : ViewModel {

  val teeTimeButton: ButtonViewModel
  val scorecardButton: ButtonViewModel
  val handicapButton: ButtonViewModel

}
