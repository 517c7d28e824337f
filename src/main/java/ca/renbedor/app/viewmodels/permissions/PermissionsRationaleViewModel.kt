/*
 * Describes a permission rationale screen as four replaceable parts: title and message labels, an
 * icon and one button.
 */
package ca.renbedor.app.viewmodels.permissions

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface PermissionsRationaleViewModel : ViewModel {
    var title: LabelViewModel
    var message: LabelViewModel
    var icon: ImageViewModel
    var button: ButtonViewModel
}
