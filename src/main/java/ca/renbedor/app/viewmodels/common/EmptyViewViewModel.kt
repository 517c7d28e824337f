/*
 * Declares the view model for an empty-state view, with an icon, title and message labels, and two
 * buttons that can be reassigned.
 */
package ca.renbedor.app.viewmodels.common

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface EmptyViewViewModel: ViewModel {
    var button: ButtonViewModel
    val icon: ImageViewModel
    val message: LabelViewModel
    var textButton: ButtonViewModel
    val title: LabelViewModel
}
