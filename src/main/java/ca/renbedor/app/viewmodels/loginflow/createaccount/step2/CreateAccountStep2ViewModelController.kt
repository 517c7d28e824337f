/*
 * Drives the second account-creation step, where the user enters first name, last name and postal
 * code. The three text fields feed fieldsData, which both enables the next button and supplies the
 * values read when it is tapped. A tap checks only the postal code. If it fails, the field is
 * marked, a failed analytics event is logged and an error toast is shown. If it passes, success is
 * logged and step 3 receives a serialized copy of the incoming navigation data with the user info
 * added.
 */
package ca.renbedor.app.viewmodels.loginflow.createaccount.step2

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.helper.validation.isValidPostalCode
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.viewmodels.base.ToastStyle
import ca.renbedor.app.viewmodels.common.AutoCapitalizationType
import ca.renbedor.app.viewmodels.common.mutable.MutableGolfInputTextFieldViewModel
import ca.renbedor.app.viewmodels.loginflow.common.MutableLoginFlowGenericViewModel
import ca.renbedor.app.viewmodels.loginflow.createaccount.CreateAccountNavigationData
import ca.renbedor.app.viewmodels.loginflow.createaccount.CreateAccountStepViewModelController
import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import kotlinx.serialization.json.Json

class CreateAccountStep2ViewModelController(
    private val i18N: I18N,
    private val json: Json,
    private val navigationData: CreateAccountNavigationData,
    uiQueue: TrikotDispatchQueue
) : CreateAccountStepViewModelController(uiQueue) {
    override val analyticScreenName = "createAccountUserInfo"

    /**
     * Both name fields capitalize each word, while the postal code field below capitalizes every
     * character.
     */
    private val firstNameTextField = MutableGolfInputTextFieldViewModel(cancellableManager).apply {
        titleText = just(i18N.get(KWordTranslation.FIRST_NAME_INPUT_FIELD_TITLE))
        placeholderText = just(i18N.get(KWordTranslation.FIRST_NAME_INPUT_FIELD_PLACEHOLDER))
        icon = just(GolfImageResource.USERNAME_ICON)
        autoCapitalizationType = AutoCapitalizationType.WORDS
    }

    private val lastNameTextField = MutableGolfInputTextFieldViewModel(cancellableManager).apply {
        titleText = just(i18N.get(KWordTranslation.LAST_NAME_INPUT_FIELD_TITLE))
        placeholderText = just(i18N.get(KWordTranslation.LAST_NAME_INPUT_FIELD_PLACEHOLDER))
        icon = just(GolfImageResource.USERNAME_ICON)
        autoCapitalizationType = AutoCapitalizationType.WORDS
    }

    private val postalCodeTextField = MutableGolfInputTextFieldViewModel(cancellableManager).apply {
        titleText = just(i18N.get(KWordTranslation.POSTAL_CODE_INPUT_FIELD_TITLE))
        placeholderText = just(i18N.get(KWordTranslation.POSTAL_CODE_INPUT_FIELD_PLACEHOLDER))
        icon = just(GolfImageResource.LOCATION_ICON)
        autoCapitalizationType = AutoCapitalizationType.ALL_CHARACTERS
    }

    /**
     * Emits a triple in the order first name, last name, postal code. The enable check and the
     * destructuring in the next action both rely on this order, so adding or reordering a field
     * means updating both.
     */
    private val fieldsData = firstNameTextField.userInput.safeCombine(
        lastNameTextField.userInput,
        postalCodeTextField.userInput,
    )

    /**
     * True only when all three inputs are non-empty, e.g. ("Ann", "Lee", "") gives false.
     * startWith(false) keeps the button disabled until the combined stream produces a value, and
     * the postal code format is left to the tap.
     */
    private val nextButtonEnable = fieldsData.map {
        it.first.isNotEmpty() && it.second.isNotEmpty() && it.third.isNotEmpty()
    }.startWith(false)

    override val viewModel = MutableLoginFlowGenericViewModel(
        textFields = listOf(firstNameTextField, lastNameTextField, postalCodeTextField),
        title = i18N.get(KWordTranslation.CREATE_ACCOUNT_TITLE),
        nextButtonEnable = nextButtonEnable,
        nextButtonAction = ViewModelAction {
            // Takes the fields from fieldsData through a promise tied to cancellableManager, then
            // picks the error or success path on the postal code alone, since nextButtonEnable
            // already required every field to be non-empty.
            Promise.from(fieldsData, cancellableManager).onSuccess { fieldsData ->
                val (firstName, lastName, postalCode) = fieldsData

                if (postalCode.isValidPostalCode()) {
                    success(firstName, lastName, postalCode)
                } else {
                    errorInvalidPostalCode()
                }
            }
        },
        nextButtonLoading = just(false),
    )

    /**
     * Marks the postal code field and records the failure, with errorCause invalidPostalCode,
     * under the same event the success path uses. It then shows a toast, which is skipped when no
     * navigation delegate is attached.
     */
    private fun errorInvalidPostalCode() {
        postalCodeTextField.setInError(true)

        AnalyticsConfiguration.analyticsManager.trackEvent(
            event = AnalyticsEvents.clickNextCreateAccountUserInfo,
            parameters = mapOf(
                "success" to false,
                "errorCause" to "invalidPostalCode",
            ),
        )

        navigationDelegate?.showToast(
            message = i18N.get(KWordTranslation.INVALID_POSTAL_CODE_ERROR),
            style = ToastStyle.ERROR,
        )
    }

    private fun success(
        firstName: String,
        lastName: String,
        postalCode: String,
    ) {
        AnalyticsConfiguration.analyticsManager.trackEvent(
            event = AnalyticsEvents.clickNextCreateAccountUserInfo,
            parameters = mapOf("success" to true),
        )

        // Copies navigationData with the three values set, serializes it with json and hands the
        // string to step 3. With no delegate attached, the navigation is silently skipped.
        navigationDelegate?.navigateToStep3(
            serializeCreateAccountNavigationData(
                json,
                CreateAccountNavigationData.updateUserInfo(
                    navigationData,
                    firstName = firstName,
                    lastName = lastName,
                    postalCode = postalCode,
                ),
            ),
        )
    }
}
