/*
 * Describes one scorecard table row: four label cells for a hole, plus the style that picks how
 * the row is drawn.
 */
package ca.renbedor.app.viewmodels.facility.scorecard.subviewmodels

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

interface CourseScorecardTableItemViewModel : ListItemViewModel {
  val number: LabelViewModel
  val yardage: LabelViewModel
  val par: LabelViewModel
  val handicap: LabelViewModel
  val style: CourseScorecardTableItemStyle
}
