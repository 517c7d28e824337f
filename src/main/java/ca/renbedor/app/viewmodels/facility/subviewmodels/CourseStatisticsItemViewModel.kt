/*
 * Describes one statistic tile with a title, value, unit and icon, plus a published flag that
 * tells the view to use a smaller font for the value.
 */
package ca.renbedor.app.viewmodels.facility.subviewmodels

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

interface CourseStatisticsItemViewModel : ViewModel {
  val useSmallFontForStatistic: Publisher<Boolean>

  val title: LabelViewModel

  val statistic: LabelViewModel

  val unit: LabelViewModel

  val icon: ImageViewModel
}
