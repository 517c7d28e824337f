/*
 * Declares the read-only contract of the delete-account dialog: close and loading confirm buttons,
 * a password field, and title and body labels, which DeleteAccountViewModelController's inner
 * class implements.
 */
package ca.renbedor.app.viewmodels.tab.more

import ca.renbedor.app.viewmodels.common.GolfInputTextFieldViewModel
import ca.renbedor.app.viewmodels.common.LoadingButtonViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface DeleteAccountViewModel : ViewModel {
    val closeButton: ButtonViewModel
    val confirmButton: LoadingButtonViewModel
    val passwordInput: GolfInputTextFieldViewModel
    val text: LabelViewModel
    val title: LabelViewModel
}
