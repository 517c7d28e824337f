/*
 * Gives the tee selector fixed tee and down-arrow images, and two new, empty labels for the title
 * and subtitle.
 */
package ca.renbedor.app.viewmodels.facility.scorecard.subviewmodels

import ca.renbedor.app.resource.GolfImageResource
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider

class MutableTeeSelectorViewModel : MutableViewModel(), TeeSelectorViewModel {

  /**
   * Both icons get their image from a provider built once here from a fixed resource.
   */
  override val icon = MutableImageViewModel(simpleImageFlowProvider(imageResource = GolfImageResource.COURSE_SCORECARD_TEE_ICON))
  override val arrowIcon = MutableImageViewModel(simpleImageFlowProvider(imageResource = GolfImageResource.DOWN_ARROW_ICON))
  /**
   * Declared var, so a caller can replace the whole label object, not just change its content.
   */
  override var title: MutableLabelViewModel = MutableLabelViewModel()
  override var subTitle: MutableLabelViewModel = MutableLabelViewModel()

}
