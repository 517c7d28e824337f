/*
 * Drives the reset-username screen, which has one email field and one submit action, through the
 * generic login-flow view model. Submitting sets isLoading to true and turns the field's input
 * into a promise. A badly formatted email is rejected locally; any other value goes to the use
 * case. Success shows a dialog whose button carries goBackActionId, which handleDialogAction maps
 * to navigating back, and failures show a toast. Every outcome logs the clickResetUsername event,
 * and isLoading is reset once the chain settles.
 */
package ca.renbedor.app.viewmodels.loginflow.reset.username

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.helper.validation.isValidEmail
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.usecase.resetusername.ResetUsernameUseCase
import ca.renbedor.app.viewmodels.base.ToastStyle
import ca.renbedor.app.viewmodels.common.mutable.MutableGolfInputTextFieldViewModel
import ca.renbedor.app.viewmodels.dialog.DialogButton
import ca.renbedor.app.viewmodels.dialog.DialogNavigationData
import ca.renbedor.app.viewmodels.dialog.DialogStyle
import ca.renbedor.app.viewmodels.loginflow.common.LoginFlowGenericViewModel
import ca.renbedor.app.viewmodels.loginflow.common.MutableLoginFlowGenericViewModel
import ca.renbedor.app.viewmodels.loginflow.reset.ResetPasswordUsernameViewModelController

import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.CancelledPromiseException
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.viewmodels.properties.InputTextType
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

class ResetUsernameViewModelController(
    private val i18N: I18N,
    resetUsernameUseCase: ResetUsernameUseCase,
    private val uiQueue: TrikotDispatchQueue,
) :
    ResetPasswordUsernameViewModelController(uiQueue) {
    companion object {
        /**
         * Action id put on the success dialog's OK button; handleDialogAction matches this same
         * constant to go back.
         */
        const val goBackActionId = "goBackActionId"
    }

    override val analyticScreenName: String = "resetUsername"

    /**
     * Private marker error that lets onError tell a local format failure apart from errors raised
     * by the use case.
     */
    private class InvalidEmailException : Throwable()

    /**
     * The only input field; its userInput feeds both the non-empty flag and the value read when
     * the action runs.
     */
    private val emailTextField = MutableGolfInputTextFieldViewModel(cancellableManager).apply {
        titleText = just(i18N.get(KWordTranslation.RESET_USERNAME_INPUT_FIELD_TITLE))
        placeholderText = just(i18N.get(KWordTranslation.RESET_USERNAME_INPUT_FIELD_PLACEHOLDER))
        icon = just(GolfImageResource.EMAIL_ICON)
        inputType = just(InputTextType.EMAIL)
    }

    /**
     * Starts false, is set true when the action starts and false in finally, and is passed to the
     * view model as its loading stream.
     */
    private val isLoading: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)

    override val viewModel: LoginFlowGenericViewModel = MutableLoginFlowGenericViewModel(
        listOf(emailTextField),
        i18N.get(KWordTranslation.RESET_USERNAME_TITLE),
        emailTextField.userInput.map { it.isNotEmpty() }.startWith(false),
        ViewModelAction {
            isLoading.value = true
            // Turns the input stream into a promise for the email to submit, using the
            // controller's cancellableManager.
            Promise.from(emailTextField.userInput, cancellableManager)
                .onSuccessReturn { email ->
                    if (!email.isValidEmail()) {
                        // Rejecting here skips the use case call, so the chain goes straight to
                        // onError with an InvalidEmailException.
                        Promise.reject(InvalidEmailException())
                    } else {
                        Promise.resolve(email)
                    }
                }
                .onSuccessReturn { email -> resetUsernameUseCase.resetUsername(email, cancellableManager) }
                .onSuccess { success() }
                .onError { error ->
                    if (error !is CancelledPromiseException) {
                        // Cancellation errors are dropped with no event or toast; a format error
                        // gets the field-specific handling, and every other error gets the generic
                        // toast.
                        when (error) {
                            is InvalidEmailException -> emailFormatError()
                            else -> handleError()
                        }
                    }
                }.finally {
                    // Runs whatever the outcome, so the loading state is cleared after success,
                    // failure or cancellation.
                    isLoading.value = false
                }
        },
        isLoading,
        i18N.get(KWordTranslation.RESET_USERNAME_SUB_TITLE),
        false,
        i18N.get(KWordTranslation.RESET_USERNAME_BUTTON_TITLE)
    )

    /**
     * Logs success true, then builds the dialog on uiQueue and passes it to the delegate as JSON;
     * nothing is shown while navigationDelegate is null.
     */
    private fun success() {
        AnalyticsConfiguration.analyticsManager.trackEvent(AnalyticsEvents.clickResetUsername, mapOf<String, Any?>("success" to true))
        uiQueue.dispatch { navigationDelegate?.showDialog(DialogNavigationData(
            style = DialogStyle.DEFAULT,
            titleImage = GolfImageResource.FORGOT_USERNAME_SUCCESS_ICON,
            title = i18N.get(KWordTranslation.RESET_USERNAME_SUCCESS_DIALOG_TITLE),
            message = i18N.get(KWordTranslation.RESET_USERNAME_SUCCESS_DIALOG_MESSAGE),
            buttons = listOf(DialogButton(title = i18N.get(KWordTranslation.GENERIC_OK), actionId = goBackActionId))
        ).toJson()) }
    }

    private fun emailFormatError() {
        // Marks the field in error first; the event adds errorCause invalidEmail, so it differs
        // from the generic failure event.
        emailTextField.setInError(true)
        AnalyticsConfiguration.analyticsManager.trackEvent(
            AnalyticsEvents.clickResetUsername,
            mapOf<String, Any?>("success" to false, "errorCause" to "invalidEmail")
        )
        uiQueue.dispatch { navigationDelegate?.showToast(i18N.get(KWordTranslation.INVALID_EMAIL_ERROR), ToastStyle.ERROR) }
    }

    /**
     * Handles any error that is neither a cancellation nor a format error: logs success false with
     * no cause and shows the generic toast.
     */
    private fun handleError() {
        AnalyticsConfiguration.analyticsManager.trackEvent(AnalyticsEvents.clickResetUsername, mapOf<String, Any?>("success" to false))
        uiQueue.dispatch { navigationDelegate?.showToast(i18N.get(KWordTranslation.RESET_USERNAME_EMAIL_GENERIC_ERROR), ToastStyle.ERROR) }
    }

    /**
     * Only goBackActionId is handled; any other id, including null, does nothing, and newState is
     * never read.
     */
    override fun handleDialogAction(actionId: String?, newState: Boolean?) {
        when (actionId) {
            goBackActionId -> navigationDelegate?.navigateBack()
        }
    }
}
