/*
 * Describes the read-only view of the tee selector: a tee icon, an arrow icon, and a title and
 * subtitle label.
 */
package ca.renbedor.app.viewmodels.facility.scorecard.subviewmodels

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface TeeSelectorViewModel : ViewModel {

  val icon: ImageViewModel
  val arrowIcon: ImageViewModel
  val title: LabelViewModel
  val subTitle: LabelViewModel

}
