/*
 * Builds a scorecard row from one hole's view data, wrapping each hole field in its own fixed
 * label.
 */
package ca.renbedor.app.viewmodels.facility.scorecard.subviewmodels

import ca.renbedor.app.usecase.course.CourseTeeHoleViewData
import ca.renbedor.app.viewmodels.common.mutable.MutableLabelRawValuesViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

/**
 * The style is passed in separately from the hole, so the same hole data can be drawn as NORMAL,
 * SUB_TOTAL or TOTAL.
 */
class MutableCourseScorecardTableItemViewModel(hole: CourseTeeHoleViewData, override val style: CourseScorecardTableItemStyle) : MutableViewModel(), CourseScorecardTableItemViewModel {
  /**
   * Taken from the hole's id, so two rows built from the same hole share one comparable id.
   */
  override var comparableId: String = hole.id
  override val number = MutableLabelRawValuesViewModel(hole.number)
  override val yardage = MutableLabelRawValuesViewModel(hole.yardage)
  override val par = MutableLabelRawValuesViewModel(hole.par)
  override val handicap = MutableLabelRawValuesViewModel(hole.handicap)
}
