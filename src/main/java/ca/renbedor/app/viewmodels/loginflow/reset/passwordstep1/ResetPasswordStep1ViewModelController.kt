/*
 * Runs the first password reset step, where the user confirms an email or username and the
 * controller asks ResetPasswordUseCase to start a reset. The field, a loading flag, the enable
 * stream and the next-button action are built as fields and handed to
 * MutableLoginFlowGenericViewModel, so they must be declared before viewModel. Pressing next reads
 * the field once and calls the use case. On success it reads the field again to navigate to step
 * 2; on failure it picks a message, records analytics and shows a toast. Delegate calls are posted
 * on uiQueue.
 */
package ca.renbedor.app.viewmodels.loginflow.reset.passwordstep1

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.localization.KWordTranslation.RESET_PASSWORD_CANNOT_FIND_ACCOUNT
import ca.renbedor.app.localization.KWordTranslation.RESET_PASSWORD_EMAIL_USERNAME_GENERIC_ERROR
import ca.renbedor.app.localization.KWordTranslation.RESET_PASSWORD_STEP1_INPUT_FIELD_PLACEHOLDER
import ca.renbedor.app.localization.KWordTranslation.RESET_PASSWORD_STEP1_INPUT_FIELD_TITLE
import ca.renbedor.app.localization.KWordTranslation.RESET_PASSWORD_STEP1_SUB_TITLE
import ca.renbedor.app.localization.KWordTranslation.RESET_PASSWORD_TITLE
import ca.renbedor.app.resource.GolfImageResource.EMAIL_ICON
import ca.renbedor.app.usecase.resetpassword.ResetPasswordUseCase
import ca.renbedor.app.usecase.resetpassword.ResetPasswordUseCaseImpl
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
import com.dralanor.trikot.streams.reactive.promise.CancelledPromiseException
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.viewmodels.properties.InputTextType
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

class ResetPasswordStep1ViewModelController(
    username: String,
    private val i18N: I18N,
    resetPasswordUseCase: ResetPasswordUseCase,
    private val uiQueue: TrikotDispatchQueue
): ResetPasswordUsernameViewModelController(uiQueue) {

    override val analyticScreenName = "resetPasswordAskUsernameEmail"

    private val emailUsernameTextField = MutableGolfInputTextFieldViewModel(cancellableManager).apply {
        titleText = just(i18N.get(RESET_PASSWORD_STEP1_INPUT_FIELD_TITLE))
        placeholderText = just(i18N.get(RESET_PASSWORD_STEP1_INPUT_FIELD_PLACEHOLDER))
        icon = just(EMAIL_ICON)
        inputType = just(InputTextType.EMAIL)
        // Starts with the username handed over by the previous screen.
        setUserInput(username)
    }

    private val isLoading = Publishers.behaviorSubject(false)

    /**
     * The button stays disabled until the field emits; after that any non-empty text enables it,
     * including spaces only, since nothing is trimmed.
     */
    private val nextButtonEnable = emailUsernameTextField.userInput.map { it.isNotEmpty() }.startWith(false)

    /**
     * isLoading is set before the request and cleared in finally, so the button spinner covers the
     * whole request, including a cancellation.
     */
    private val nextButtonAction = ViewModelAction {
        isLoading.value = true
        Promise.from(emailUsernameTextField.userInput, cancellableManager)
            .onSuccessReturn { resetPasswordUseCase.resetPassword(it, cancellableManager) }
            .onSuccess { success() }
            .onError {
                // when takes the first matching branch, so an account-not-found error gets its own
                // message before the generic branch is tried; a CancelledPromiseException matches
                // neither branch and is dropped silently.
                when (it) {
                    is ResetPasswordUseCaseImpl.CannotFindAccountError -> handleError(i18N.get(RESET_PASSWORD_CANNOT_FIND_ACCOUNT))
                    !is CancelledPromiseException -> handleError(i18N.get(RESET_PASSWORD_EMAIL_USERNAME_GENERIC_ERROR))
                }
            }
            .finally {
                isLoading.value = false
            }
    }

    override val viewModel: LoginFlowGenericViewModel = MutableLoginFlowGenericViewModel(
        textFields = listOf(emailUsernameTextField),
        title = i18N.get(RESET_PASSWORD_TITLE),
        nextButtonEnable = nextButtonEnable,
        nextButtonAction = nextButtonAction,
        nextButtonLoading = isLoading,
        subtitle = i18N.get(RESET_PASSWORD_STEP1_SUB_TITLE),
    )

    private fun success() {
        AnalyticsConfiguration.analyticsManager.trackEvent(AnalyticsEvents.clickResetPasswordEmailUsername, mapOf("success" to true))
        // Reads the field a second time instead of reusing the value sent to the use case, and
        // passes that raw text to step 2 on uiQueue.
        Promise.from(emailUsernameTextField.userInput, cancellableManager).onSuccess { username ->
            this.uiQueue.dispatch {
                this.navigationDelegate?.navigateToStep2(username)
            }
        }
    }

    /**
     * Shared by both error branches: it records a failed attempt and shows the message as an error
     * toast on uiQueue, and nothing shows if no delegate is attached.
     */
    private fun handleError(errorMessage: String) {
        AnalyticsConfiguration.analyticsManager.trackEvent(AnalyticsEvents.clickResetPasswordEmailUsername, mapOf("success" to false))
        this.uiQueue.dispatch {
            this.navigationDelegate?.showToast(errorMessage, ToastStyle.ERROR)
        }
    }
}
