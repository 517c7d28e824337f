/*
 * Defines what the login screen exposes to its view. It has a title, an email-or-username field
 * and a password field. It also has two help buttons and a login button that can show a loading
 * state.
 */
package ca.renbedor.app.viewmodels.loginflow.login

import ca.renbedor.app.viewmodels.common.GolfInputTextFieldViewModel
import ca.renbedor.app.viewmodels.common.LoadingButtonViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface LoginViewModel : ViewModel {
    val titleLabel: LabelViewModel
    val emailUsernameTextField: GolfInputTextFieldViewModel
    val passwordTextField: GolfInputTextFieldViewModel
    val forgotUsernameButton: ButtonViewModel
    val forgotPasswordButton: ButtonViewModel
    val loginButton: LoadingButtonViewModel
}
