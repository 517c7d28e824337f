/*
 * Holds exactly two statistic tiles, stats1 and stats2.
 */
package ca.renbedor.app.viewmodels.facility.subviewmodels

import com.dralanor.trikot.viewmodels.ViewModel

interface CourseStatisticsViewModel : ViewModel {

  val stats1: CourseStatisticsItemViewModel
  val stats2: CourseStatisticsItemViewModel

}
