/*
 * Lists the three kinds of row a scorecard table can draw.
 */
package ca.renbedor.app.viewmodels.facility.scorecard.subviewmodels

enum class CourseScorecardTableItemStyle {
  NORMAL, SUB_TOTAL, TOTAL
}
