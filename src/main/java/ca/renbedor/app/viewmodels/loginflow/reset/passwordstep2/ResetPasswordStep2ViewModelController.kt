/*
 * Drives the second reset-password screen: the user types a code into one masked field, and
 * submitting sends it with the username to the reset-password use case for validation. The field's
 * input feeds both the button-enabled stream and the button action. isLoading is set while the
 * request runs and cleared when it settles. On success the returned AuthenticateMemberData is
 * serialized to JSON and passed to the navigation delegate for step 3. Any failure that is not a
 * cancellation shows an error toast, and both outcomes are tracked as the same analytics event
 * with a success flag.
 */
package ca.renbedor.app.viewmodels.loginflow.reset.passwordstep2

import ca.renbedor.app.analytics.AnalyticsEvents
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

import kotlinx.serialization.json.Json

class ResetPasswordStep2ViewModelController(
    username: String,
    private val i18N: I18N,
    resetPasswordUseCase: ResetPasswordUseCase,
    private val uiQueue: TrikotDispatchQueue,
    private val jsonParser: Json
) : ResetPasswordUsernameViewModelController(uiQueue) {

    override val analyticScreenName = "resetPasswordLoginCode"

    private val passwordTextField = MutableGolfInputTextFieldViewModel(cancellableManager).apply {
        titleText = i18N.get(KWordTranslation.RESET_PASSWORD_STEP2_INPUT_FIELD_TITLE).just()
        placeholderText = i18N.get(KWordTranslation.RESET_PASSWORD_STEP2_INPUT_FIELD_PLACEHOLDER).just()
        icon = GolfImageResource.PASSWORD_ICON.just()
        inputType = InputTextType.PASSWORD.just()
        hasToggleVisibility = true
    }

    private val isLoading = Publishers.behaviorSubject(false)

    /**
     * Starts false so the button is disabled before the field emits anything; after that, any
     * non-empty input enables it, even a single space.
     */
    private val nextButtonEnable = passwordTextField.userInput.map { (it.isNotEmpty()) }.startWith(false)

    private val nextButtonAction = ViewModelAction {
        isLoading.value = true
        // The promise is built from the field's input stream and tied to cancellableManager; a
        // resulting CancelledPromiseException is filtered out below, so it neither tracks nor
        // toasts.
        Promise.from(passwordTextField.userInput, cancellableManager)
            .onSuccessReturn { password ->
                resetPasswordUseCase.validateLoginCode(username, password, cancellableManager)
            }
            .onSuccess {
                success(it)
            }
            .onError {
                if (it !is CancelledPromiseException) {
                    handleError()
                }
            }
            .finally {
                // Runs on both the success and error paths, so the loading indicator is cleared
                // however the request ends.
                isLoading.value = false
            }
    }

    /**
     * Declared after the fields it uses, since Kotlin runs property initializers in order and an
     * earlier declaration would read them before they are set.
     */
    override val viewModel: LoginFlowGenericViewModel = MutableLoginFlowGenericViewModel(
        listOf(passwordTextField),
        i18N.get(KWordTranslation.RESET_PASSWORD_TITLE),
        nextButtonEnable,
        nextButtonAction,
        isLoading,
        i18N.get(KWordTranslation.RESET_PASSWORD_STEP2_SUB_TITLE)
    )

    private fun success(authenticateMemberData: AuthenticateMemberData) {
        AnalyticsConfiguration.analyticsManager.trackEvent(AnalyticsEvents.clickResetPasswordLoginCode, mapOf("success" to true))
        // Navigation is dispatched on uiQueue so the delegate is called there whatever thread the
        // promise settles on; a null delegate means nothing happens.
        uiQueue.dispatch {
            navigationDelegate?.navigateToStep3(jsonParser.encodeToString(AuthenticateMemberData.serializer(), authenticateMemberData))
        }
    }

    private fun handleError() {
        AnalyticsConfiguration.analyticsManager.trackEvent(AnalyticsEvents.clickResetPasswordLoginCode, mapOf("success" to false))
        uiQueue.dispatch {
            navigationDelegate?.showToast(
                i18N.get(KWordTranslation.RESET_PASSWORD_LOGIN_CODE_INVALID),
                ToastStyle.ERROR
            )
        }
    }
}
