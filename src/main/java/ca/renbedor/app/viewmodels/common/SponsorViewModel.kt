/*
 * List item contract for a sponsor entry, exposing an image and a label view model.
 */
package ca.renbedor.app.viewmodels.common

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

interface SponsorViewModel : ListItemViewModel {
    val image: ImageViewModel
    val label: LabelViewModel
}
