/*
 * Describes a contact row with title, information text and icon, plus a publisher of location info
 * that pairs a location with a name.
 */
package ca.renbedor.app.viewmodels.facility.subviewmodels

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import org.reactivestreams.Publisher

interface CourseContactInformationItemViewModel : ListItemViewModel {

  val title: LabelViewModel
  val information: LabelViewModel
  val icon: ImageViewModel
  val locationInfo: Publisher<LocationInfo>

}
