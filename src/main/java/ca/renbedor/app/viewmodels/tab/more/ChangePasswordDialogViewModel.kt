/*
 * Contract for the change password dialog: a title and close button, new and confirmation password
 * fields, and a confirm button that can show a loading state.
 */
package ca.renbedor.app.viewmodels.tab.more

import ca.renbedor.app.viewmodels.common.GolfInputTextFieldViewModel
import ca.renbedor.app.viewmodels.common.LoadingButtonViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface ChangePasswordDialogViewModel: ViewModel {
    val title: LabelViewModel
    val closeButton: ButtonViewModel

    val newPasswordInput: GolfInputTextFieldViewModel
    val confirmPasswordInput: GolfInputTextFieldViewModel

    val confirmButton: LoadingButtonViewModel

}
