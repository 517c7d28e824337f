/*
 * Drives the final reset-password screen, where the user enters a new password for the member
 * described by the AuthenticateMemberData from the previous step. Submitting reads the field's
 * input, checks it locally with isValidPassword, and only then asks the use case to update the
 * password. A locally rejected password becomes a private exception, so the shared error handler
 * can tell it apart from a failed update. isLoading covers the whole request, each failure is
 * tracked once before branching, and a successful update only records an analytics event.
 */
package ca.renbedor.app.viewmodels.loginflow.reset.passwordstep3

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.helper.validation.isValidPassword
import ca.renbedor.app.http.response.AuthenticateMemberData
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.usecase.resetpassword.ResetPasswordUseCase
import ca.renbedor.app.viewmodels.base.ToastStyle
import ca.renbedor.app.viewmodels.common.mutable.MutableGolfInputTextFieldViewModel
import ca.renbedor.app.viewmodels.loginflow.common.LoginFlowGenericViewModel
import ca.renbedor.app.viewmodels.loginflow.common.MutableLoginFlowGenericViewModel
import ca.renbedor.app.viewmodels.loginflow.reset.ResetPasswordUsernameViewModelController

import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.promise.CancelledPromiseException
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.properties.InputTextType
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

class ResetPasswordStep3ViewModelController(
    authenticateMemberData: AuthenticateMemberData,
    private val i18N: I18N,
    resetPasswordUseCase: ResetPasswordUseCase,
    private val uiQueue: TrikotDispatchQueue
) : ResetPasswordUsernameViewModelController(uiQueue) {

    override val analyticScreenName: String = "resetPasswordChangePassword"

    private val newPasswordTextField = MutableGolfInputTextFieldViewModel(cancellableManager).apply {
        titleText = i18N.get(KWordTranslation.RESET_PASSWORD_STEP3_INPUT_FIELD_TITLE).just()
        placeholderText = i18N.get(KWordTranslation.RESET_PASSWORD_STEP3_INPUT_FIELD_PLACEHOLDER).just()
        icon = GolfImageResource.PASSWORD_ICON.just()
        inputType = InputTextType.PASSWORD.just()
        hasToggleVisibility = true
    }

    private val isLoading = Publishers.behaviorSubject(false)

    /**
     * Only emptiness controls the button; the stricter password rule is applied when the action
     * runs, so a password that fails isValidPassword still enables it.
     */
    private val completedButtonEnable = newPasswordTextField.userInput.map { (it.isNotEmpty()) }.startWith(false)

    private val nextButtonAction = ViewModelAction {
        isLoading.value = true
        Promise.from(newPasswordTextField.userInput, cancellableManager)
            .onSuccessReturn { password ->
                when {
                    password.isValidPassword() -> {
                        resetPasswordUseCase.updatePassword(
                            password,
                            authenticateMemberData,
                            cancellableManager
                        )
                    }
                    else -> Promise.reject(InvalidPasswordException())
                }
            }
            .onSuccess {
                success()
            }
            .onError {
                // Cancellation is skipped entirely; any other failure records one false-success
                // event and then picks its message by exception type.
                if (it !is CancelledPromiseException) {
                    AnalyticsConfiguration.analyticsManager.trackEvent(
                        AnalyticsEvents.clickResetPasswordUpdatePassword,
                        mapOf("success" to false),
                    )
                    when (it) {
                        is InvalidPasswordException -> handleInvalidPassword()
                        else -> handleUpdatePasswordError()
                    }
                }
            }
            .finally {
                isLoading.value = false
            }
    }

    /**
     * The subtitle is passed as null and the last argument supplies the step-3 button title; like
     * the fields, this must stay below the values it reads, because initializers run in
     * declaration order.
     */
    override val viewModel: LoginFlowGenericViewModel = MutableLoginFlowGenericViewModel(
        listOf(newPasswordTextField),
        i18N.get(KWordTranslation.RESET_PASSWORD_TITLE),
        completedButtonEnable,
        nextButtonAction,
        isLoading,
        null,
        false,
        i18N.get(KWordTranslation.RESET_PASSWORD_STEP3_BUTTON_TITLE)
    )

    private fun success() {
        AnalyticsConfiguration.analyticsManager.trackEvent(AnalyticsEvents.clickResetPasswordUpdatePassword, mapOf("success" to true))
    }

    private fun handleInvalidPassword() {
        // Only the invalid-password path flags the field; a failed update leaves the field state
        // as it is and just shows a toast.
        newPasswordTextField.setInError(true)
        uiQueue.dispatch {
            navigationDelegate?.showToast(
                i18N.get(KWordTranslation.PASSWORD_TOO_SHORT_ERROR),
                ToastStyle.ERROR
            )
        }
    }

    private fun handleUpdatePasswordError() {
        uiQueue.dispatch {
            navigationDelegate?.showToast(
                i18N.get(KWordTranslation.RESET_PASSWORD_UPDATE_PASSWORD_ERROR),
                ToastStyle.ERROR
            )
        }
    }

    /**
     * Marker type matched in onError; it carries no message, and because it is private only this
     * controller's handler can match it.
     */
    private class InvalidPasswordException : Throwable()
}
