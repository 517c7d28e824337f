/*
 * Holds a list of title/value rows, with a factory that wraps a list it is given.
 */
package ca.renbedor.app.viewmodels.facility.subviewmodels

import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

interface CourseInformationViewModel : ViewModel {

  val rows: List<CourseInformationRowViewModel>

  companion object {
    fun build(rows: List<CourseInformationRowViewModel>) : CourseInformationViewModel = object : MutableViewModel(), CourseInformationViewModel {
      // Keeps the reference to the caller's list as it is; no copy is made.
      override val rows = rows
    }
  }

}
