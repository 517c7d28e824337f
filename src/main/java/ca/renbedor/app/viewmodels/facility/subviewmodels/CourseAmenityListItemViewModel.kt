/*
 * An amenity row that is both a list item and a button, drawn with a chevron image.
 */
package ca.renbedor.app.viewmodels.facility.subviewmodels

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

interface CourseAmenityListItemViewModel : ListItemViewModel, ButtonViewModel {

  val chevron: ImageViewModel

}
