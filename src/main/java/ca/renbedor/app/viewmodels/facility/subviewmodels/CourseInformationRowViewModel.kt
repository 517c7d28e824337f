/*
 * Describes a row with a title and a value, plus a factory that wraps two strings in fixed labels.
 */
package ca.renbedor.app.viewmodels.facility.subviewmodels

import ca.renbedor.app.viewmodels.common.mutable.MutableLabelRawValuesViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

interface CourseInformationRowViewModel : ListItemViewModel {

  val title: LabelViewModel
  val value: LabelViewModel

  companion object {
    /**
     * Returns an anonymous object, so callers only ever see the interface.
     */
    fun build(title: String, value: String): CourseInformationRowViewModel = object : MutableViewModel(), CourseInformationRowViewModel {
      override val title = MutableLabelRawValuesViewModel(title)
      override val value = MutableLabelRawValuesViewModel(value)
      // The title string doubles as the comparable id, so two rows with the same title have the
      // same id.
      override var comparableId = title
    }
  }

}
