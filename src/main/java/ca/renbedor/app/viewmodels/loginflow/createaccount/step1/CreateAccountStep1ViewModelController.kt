/*
 * Drives the first create-account step. The two input fields feed a combined email and password
 * stream, and that stream enables the next button once both values are non-empty. The button
 * action checks the formats locally before it calls the username check use case. When the check
 * succeeds, the fields are read again and the serialized data is passed to step 2. Each failure
 * marks the matching field, logs its cause and shows an error toast. The loading subject is set
 * only when the remote check starts and is cleared in finally, so every path resets it.
 */
package ca.renbedor.app.viewmodels.loginflow.createaccount.step1

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.helper.validation.isValidEmail
import ca.renbedor.app.helper.validation.isValidPassword
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.usecase.createaccount.CheckUsernameUseCase
import ca.renbedor.app.viewmodels.base.ToastStyle
import ca.renbedor.app.viewmodels.common.mutable.MutableGolfInputTextFieldViewModel
import ca.renbedor.app.viewmodels.loginflow.common.MutableLoginFlowGenericViewModel
import ca.renbedor.app.viewmodels.loginflow.createaccount.CreateAccountNavigationData
import ca.renbedor.app.viewmodels.loginflow.createaccount.CreateAccountStepViewModelController
import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.promise.CancelledPromiseException
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.properties.InputTextType
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import kotlinx.serialization.json.Json

/**
 * View model controller associated to first step of Create Account
 *
 * @property i18N the i18n tool
 * @property checkUsernameUseCase the check username use case
 * @property uiQueue the UI queue
 * @property json the JSON serialization tool
 */
class CreateAccountStep1ViewModelController(
    private val i18N: I18N,
    checkUsernameUseCase: CheckUsernameUseCase,
    private val uiQueue: TrikotDispatchQueue,
    private val json: Json
) : CreateAccountStepViewModelController(uiQueue) {

    override val analyticScreenName = "createAccountEmailAndPassword"

    /**
     * Both fields are built with the controller's cancellableManager, so their subscriptions are
     * tied to that manager.
     */
    private val emailTextField =
            MutableGolfInputTextFieldViewModel(cancellableManager).apply {
                    titleText = just(i18N.get(KWordTranslation.EMAIL_INPUT_FIELD_TITLE))
                    placeholderText = just(i18N.get(KWordTranslation.EMAIL_INPUT_FIELD_PLACEHOLDER))
                    icon = just(GolfImageResource.EMAIL_ICON)
                    inputType = just(InputTextType.EMAIL)
            }

    private val passwordTextField =
            MutableGolfInputTextFieldViewModel(cancellableManager).apply {
                    titleText = just(i18N.get(KWordTranslation.CREATE_PASSWORD_INPUT_FIELD_TITLE))
                    placeholderText = just(i18N.get(KWordTranslation.CREATE_PASSWORD_INPUT_FIELD_PLACEHOLDER))
                    icon = just(GolfImageResource.PASSWORD_ICON)
                    inputType = just(InputTextType.PASSWORD)
                    hasToggleVisibility = true
            }

    /**
     * Emits pairs in the order email, then password, and the destructuring below depends on that
     * order.
     */
    private val fieldsData = emailTextField.userInput.safeCombine(passwordTextField.userInput)

    /**
     * Only emptiness is checked here, and format checks wait until the button is pressed. For
     * example, "a@b" with an empty password gives false, and typing one password character turns
     * it true. The button starts disabled until the first combined value arrives.
     */
    private val nextButtonEnable = fieldsData
        .map { (email, password) -> email.isNotEmpty() && password.isNotEmpty() }
        .startWith(false)

    /**
     * A behavior subject holds the current flag for the view model and is written only by the
     * action below.
     */
    private val nextButtonLoading = Publishers.behaviorSubject(false)

    private val nextButtonAction =
        ViewModelAction {
            // Takes the current pair from fieldsData. onSuccessReturn chains the promise it
            // returns, so a local rejection or a failed remote check reaches onError.
            Promise.from(fieldsData, cancellableManager)
                .onSuccessReturn { (email, password) ->
                    when {
                        // The email is checked before the password, so input that fails both
                        // reports only the invalid email.
                        !email.isValidEmail() -> Promise.reject(InvalidEmailException())
                        !password.isValidPassword() -> Promise.reject(InvalidPasswordException())
                        else -> {
                            // The loading state is turned on only for the remote check, so a local
                            // validation failure never shows loading.
                            nextButtonLoading.value = true
                            checkUsernameUseCase.checkUsername(email, cancellableManager)
                        }
                    }
                }.onSuccess {
                    // The pair is not passed along, and success() reads fieldsData again to build
                    // the navigation data.
                    success()
                }.onError { error ->
                    when (error) {
                        is CancelledPromiseException -> {
                            // Nothing
                        }
                        is InvalidEmailException -> {
                            emailFormatError()
                        }
                        is InvalidPasswordException -> {
                            passwordError()
                        }
                        else -> {
                            // Any error except cancellation and the two local validation
                            // exceptions is reported as an already existing email.
                            emailAlreadyExistError()
                        }
                    }
                }.finally {
                    // Runs after success, error and cancellation alike, so the button never stays
                    // in its loading state.
                    nextButtonLoading.value = false
                }
        }

    /**
     * The Create account view model for Step 1
     */
    override val viewModel =
            MutableLoginFlowGenericViewModel(
                    listOf(emailTextField, passwordTextField),
                    i18N.get(KWordTranslation.CREATE_ACCOUNT_TITLE),
                    nextButtonEnable,
                    nextButtonAction,
                    nextButtonLoading,
                    newsletterCheckBoxText = i18N.get(KWordTranslation.CREATE_ACCOUNT_NEWSLETTER)
            )

    /**
     * Logs the success event first. Navigation then waits for a fresh read of the fields and is
     * dispatched to the UI queue.
     */
    private fun success() {
        AnalyticsConfiguration.analyticsManager.trackEvent(
            AnalyticsEvents.clickNextCreateAccountSelectEmailAndPassword,
            mapOf("success" to true)
        )
        Promise.from(fieldsData, cancellableManager).onSuccess { (email, password) ->
            uiQueue.dispatch {
                // If no delegate is attached, nothing happens. A null newsletter checkbox value is
                // sent as not subscribed.
                navigationDelegate?.let { delegate ->
                    val data = CreateAccountNavigationData(
                        email = email,
                        password = password,
                        subscribeToNewsletter = viewModel.newsletterCheckBox.isChecked.value ?: false)
                    delegate.navigateToStep2(serializeCreateAccountNavigationData(json, data))
                }
            }
        }
    }

    /**
     * Each error helper follows the same order: mark the field in error, log the failure with its
     * cause, then show the toast through the delegate on the UI queue.
     */
    private fun emailAlreadyExistError() {
        emailTextField.setInError(true)
        AnalyticsConfiguration.analyticsManager.trackEvent(
            AnalyticsEvents.clickNextCreateAccountSelectEmailAndPassword,
            mapOf("success" to false, "errorCause" to "emailAlreadyExist")
        )
        uiQueue.dispatch { navigationDelegate?.showToast(i18N.get(KWordTranslation.EMAIL_ALREADY_EXIST_ERROR), ToastStyle.ERROR) }
    }

    /**
     * The email field is marked in error just as in emailAlreadyExistError, but the logged cause
     * and toast text differ.
     */
    private fun emailFormatError() {
        emailTextField.setInError(true)
        AnalyticsConfiguration.analyticsManager.trackEvent(
            AnalyticsEvents.clickNextCreateAccountSelectEmailAndPassword,
            mapOf("success" to false, "errorCause" to "invalidEmail")
        )
        uiQueue.dispatch { navigationDelegate?.showToast(i18N.get(KWordTranslation.INVALID_EMAIL_ERROR), ToastStyle.ERROR) }
    }

    /**
     * Marks only the password field and shows the too-short text for any password that
     * isValidPassword rejects.
     */
    private fun passwordError() {
        passwordTextField.setInError(true)
        AnalyticsConfiguration.analyticsManager.trackEvent(
            AnalyticsEvents.clickNextCreateAccountSelectEmailAndPassword,
            mapOf("success" to false, "errorCause" to "invalidPassword")
        )
        uiQueue.dispatch { navigationDelegate?.showToast(i18N.get(KWordTranslation.PASSWORD_TOO_SHORT_ERROR), ToastStyle.ERROR) }
    }

    /**
     * These private marker throwables carry no message and only steer onError to the matching
     * handler.
     */
    private class InvalidEmailException : Throwable()
    private class InvalidPasswordException : Throwable()
}
