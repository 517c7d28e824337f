/*
 * Drives the login screen: it builds the fields and buttons, fills them in at start and runs the
 * sign-in through LoginUseCase. The controller holds the shared state as two behavior subjects, a
 * loading flag and a failed-attempt counter, which the nested view model reads and writes. The
 * button spinner follows the flag, and both the forgot-username text and the username field error
 * follow the counter. A login reads both field values once and calls the use case. On return it
 * updates the counter, records analytics and posts any error toast onto uiQueue. Navigation goes
 * through navigationDelegate, so nothing happens while none is attached.
 */
package ca.renbedor.app.viewmodels.loginflow.login

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.usecase.login.LoginUseCase
import ca.renbedor.app.viewmodels.base.BaseViewModelController
import ca.renbedor.app.viewmodels.base.ToastStyle
import ca.renbedor.app.viewmodels.common.mutable.MutableGolfInputTextFieldViewModel
import ca.renbedor.app.viewmodels.common.mutable.MutableLoadingButtonViewModel
import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.CancelledPromiseException
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.InputTextType
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

class LoginViewModelController(
    i18N: I18N,
    private val loginUseCase: LoginUseCase,
    private val uiQueue: TrikotDispatchQueue,
    private val loginNavigationData: LoginNavigationData?
) : BaseViewModelController<LoginNavigationDelegate, LoginViewModel>(uiQueue) {

    override val analyticScreenName = "loginPage"

    /**
     * Feeds the login button's loading state; it is set for the span of one login call and cleared
     * in finally, on cancellation too.
     */
    private val isLoading = Publishers.behaviorSubject(false)
    /**
     * Counts failed logins since the last success; a cancellation does not count, and a success
     * sets it back to 0.
     */
    private val numberOfFailedAttempts = Publishers.behaviorSubject(0)
    /**
     * True from the fourth failure on: after 3 failures 3 > 3 is false, after 4 it is true;
     * login() uses the same threshold for the field error.
     */
    private val shouldShowUsernameHelpError = numberOfFailedAttempts.map { it > 3 }

    /**
     * Declared after isLoading, numberOfFailedAttempts and shouldShowUsernameHelpError because
     * LoginViewModelImpl reads them while it is built; placed above them, it would see them still
     * uninitialized.
     */
    override val viewModel: LoginViewModel = LoginViewModelImpl(this, i18N)

    /**
     * The login form: the fields start with what the previous screen carried over (or the last
     * username that logged in). A successful login stores the tokens, and the application's root
     * screen turns to HOME; a failed one counts, and past three failures the username is flagged.
     */
    private class LoginViewModelImpl(
        private val controller: LoginViewModelController,
        private val i18N: I18N
    ) : MutableViewModel(), LoginViewModel {

        override val titleLabel = MutableLabelViewModel().apply {
            text = just(i18N.get(KWordTranslation.LOGIN_PAGE_TITLE))
        }

        override val emailUsernameTextField = MutableGolfInputTextFieldViewModel(controller.cancellableManager).apply {
            titleText = just(i18N.get(KWordTranslation.EMAIL_USERNAME_INPUT_FIELD_TITLE))
            placeholderText = just(i18N.get(KWordTranslation.EMAIL_USERNAME_INPUT_FIELD_PLACEHOLDER))
            icon = just(GolfImageResource.EMAIL_ICON)
            inputType = just(InputTextType.EMAIL)
            // The carried-over email is used whenever navigation data is present; the last
            // successful username is asked for only when there is no navigation data.
            setUserInput(controller.loginNavigationData?.email ?: controller.loginUseCase.getLastSuccessfulLoginUsername())
        }

        override val passwordTextField = MutableGolfInputTextFieldViewModel(controller.cancellableManager).apply {
            titleText = just(i18N.get(KWordTranslation.PASSWORD_INPUT_FIELD_TITLE))
            placeholderText = just(i18N.get(KWordTranslation.PASSWORD_INPUT_FIELD_PLACEHOLDER))
            icon = just(GolfImageResource.PASSWORD_ICON)
            inputType = just(InputTextType.PASSWORD)
            hasToggleVisibility = true
            setUserInput(controller.loginNavigationData?.password ?: "")
        }

        override val forgotUsernameButton = MutableButtonViewModel().apply {
            // Shows the help message once shouldShowUsernameHelpError turns true, and switches
            // back to the normal label when a success resets the counter to 0.
            text = controller.shouldShowUsernameHelpError.map { showHelp ->
                i18N.get(if (showHelp) KWordTranslation.LOGIN_USERNAME_HELP_MESSAGE else KWordTranslation.FORGOT_USERNAME_BUTTON)
            }
            action = just(ViewModelAction { controller.navigationDelegate?.navigateToForgotUsername() })
        }

        override val forgotPasswordButton = MutableButtonViewModel().apply {
            text = just(i18N.get(KWordTranslation.FORGOT_PASSWORD_BUTTON))
            action = just(ViewModelAction {
                // Reads the username field's current text once and passes it as is, untrimmed, to
                // the forgot-password screen, with the navigation posted on uiQueue.
                Promise.from(emailUsernameTextField.userInput, controller.cancellableManager).onSuccess { username ->
                    controller.uiQueue.dispatch { controller.navigationDelegate?.navigateToForgotPassword(username) }
                }
            })
        }

        override val loginButton = MutableLoadingButtonViewModel(
            controller.isLoading,
            just(ViewModelAction { login() })
        ).apply {
            text = just(i18N.get(KWordTranslation.LOGIN_PAGE_ACTION_BUTTON))
            imageResource = just(StateSelector(GolfImageResource.BUTTON_ARROW_RED))
            // Enabled only when the username has a non-whitespace character and the password is
            // non-empty. A username of "  " keeps it disabled, while "a" with a password of " "
            // enables it, since the password is neither trimmed nor checked for blanks.
            enabled = emailUsernameTextField.userInput.safeCombine(passwordTextField.userInput).map { (username, password) ->
                username.isNotBlank() && password.isNotEmpty()
            }
        }

        private fun login() {
            // Set before any asynchronous work so the button shows busy at once; finally clears it
            // whatever the outcome.
            controller.isLoading.value = true
            // Takes one combined snapshot of both fields; the username is trimmed before the call,
            // the password is sent unchanged.
            Promise.from(emailUsernameTextField.userInput.safeCombine(passwordTextField.userInput), controller.cancellableManager)
                .onSuccessReturn { (username, password) ->
                    controller.loginUseCase.login(username.trim(), password, controller.cancellableManager)
                }
                .onSuccess {
                    AnalyticsConfiguration.analyticsManager.trackEvent(AnalyticsEvents.clickSignInAction, mapOf("success" to true))
                    controller.numberOfFailedAttempts.value = 0
                }
                .onError {
                    // A cancellation is ignored here: it adds no analytics, no count and no toast,
                    // though finally still clears the loading flag.
                    if (it !is CancelledPromiseException) {
                        AnalyticsConfiguration.analyticsManager.trackEvent(AnalyticsEvents.clickSignInAction, mapOf("success" to false))
                        controller.numberOfFailedAttempts.value = controller.numberOfFailedAttempts.value + 1
                        // Example: with 3 earlier failures this one makes 4, so tooManyFailures is
                        // true, the username field is put in error and the too-many-failures
                        // message replaces the generic one; at counts 1 to 3 setInError gets false
                        // and the generic message shows.
                        val tooManyFailures = controller.numberOfFailedAttempts.value > 3
                        emailUsernameTextField.setInError(tooManyFailures)
                        val message = i18N.get(
                            if (tooManyFailures) KWordTranslation.LOGIN_TOO_MUCH_FAILURE_MESSAGE else KWordTranslation.LOGIN_GENERIC_ERROR
                        )
                        // Posted on uiQueue like the other delegate calls; nothing shows if no
                        // delegate is attached.
                        controller.uiQueue.dispatch { controller.navigationDelegate?.showToast(message, ToastStyle.ERROR) }
                    }
                }
                .finally {
                    controller.isLoading.value = false
                }
        }
    }
}
