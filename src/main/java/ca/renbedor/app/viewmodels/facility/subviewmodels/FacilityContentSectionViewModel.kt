/*
 * Wraps any view model as a titled list item with a delimiter flag; the out variance lets a
 * section of a subtype be used as a section of its supertype.
 */
package ca.renbedor.app.viewmodels.facility.subviewmodels

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface FacilityContentSectionViewModel<out T : ViewModel> : ListItemViewModel {
  val title: LabelViewModel
  val data: T
  val hasDelimiter: Boolean
}
