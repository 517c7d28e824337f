/*
 * Declares a list item view model that holds one button.
 */
package ca.renbedor.app.viewmodels.common

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

interface ListItemButtonViewModel: ListItemViewModel {
    val button: ButtonViewModel
}
