/*
 * Describes what the account information screen shows and binds. It has a title with a close
 * button, an error view and section labels. It also has the username field, which the controller
 * fills with the member's email once the profile loads. Two buttons choose the language, two lead
 * to password change and account deletion, and a save button can show loading.
 */
package ca.renbedor.app.viewmodels.tab.more

import ca.renbedor.app.viewmodels.common.EmptyViewViewModel
import ca.renbedor.app.viewmodels.common.GolfInputTextFieldViewModel
import ca.renbedor.app.viewmodels.common.LoadingButtonViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface AccountInformationViewModel: ViewModel {
    val closeButton: ButtonViewModel
    val title: LabelViewModel

    val errorViewModel: EmptyViewViewModel

    val informationLabel: LabelViewModel
    val credentialsLabel: LabelViewModel
    val languageLabel: LabelViewModel

    val usernameInput: GolfInputTextFieldViewModel

    val englishButton: ButtonViewModel
    val frenchButton: ButtonViewModel

    val changePasswordButton: ButtonViewModel
    val deleteAccountButton: ButtonViewModel

    val saveButton: LoadingButtonViewModel

}
