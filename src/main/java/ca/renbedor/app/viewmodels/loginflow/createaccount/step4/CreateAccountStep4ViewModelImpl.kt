/*
 * Holds the final account-creation step, where the user picks a profile visibility and submits.
 * bind installs the complete action. That action reads the selected visibility, calls the
 * create-account use case with the values gathered in earlier steps and reports the outcome to
 * analytics. Failures go through handleError, which either sends the user to login with the
 * entered credentials or shows an error toast, calling the delegate on the UI queue.
 */
package ca.renbedor.app.viewmodels.loginflow.createaccount.step4

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.Gender
import ca.renbedor.app.model.toAnalyticsName
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.createaccount.CreateAccountUseCase
import ca.renbedor.app.viewmodels.base.ToastStyle
import ca.renbedor.app.viewmodels.loginflow.createaccount.CreateAccountNavigationData
import ca.renbedor.app.viewmodels.loginflow.login.LoginNavigationData
import ca.renbedor.app.vmd.common.VMDBaseViewModelImpl
import ca.renbedor.app.vmd.common.VMDLoadingButtonViewModelImpl
import ca.renbedor.app.vmd.profile.edit.ProfileVisibilityOptionsViewModelImpl
import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.http.HttpConfiguration
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.CancelledPromiseException
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.utilities.VMDDispatchQueues
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text

class CreateAccountStep4ViewModelImpl(
    private val i18N: I18N,
    private val createAccountUseCase: CreateAccountUseCase,
    private val navigationData: CreateAccountNavigationData,
    cancellableManager: CancellableManager
) : VMDBaseViewModelImpl(cancellableManager), CreateAccountStep4ViewModel {

    override val title: VMDTextViewModel = text(i18N.get(KWordTranslation.CREATE_ACCOUNT_ACCOUNT_TYPE_TITLE))
    override val profileVisibility = ProfileVisibilityOptionsViewModelImpl(i18N, cancellableManager)
    override val completeButton = VMDLoadingButtonViewModelImpl(
        cancellableManager = cancellableManager,
        defaultContent = VMDTextImagePairContent(
            text = i18N.get(KWordTranslation.CREATE_ACCOUNT_ACTION_BUTTON),
            image = VMDGolfImageResource.BUTTON_ARROW_RED
        )
    )

    /**
     * Installs the complete action. The delegate is passed as a function so handleError looks it
     * up when an error arrives rather than when bind runs.
     */
    fun bind(navigationDelegate: () -> CreateAccountStep4NavigationDelegate?) {
        // Loading is switched on first and covers both the wait for the selected visibility and
        // the request. The lambda parameter profileVisibility shadows the property and holds the
        // chosen value. Missing names default to empty strings and a missing gender to
        // UNSPECIFIED, while email, password and postal code pass through unchanged. The request
        // is tied to the button's cancellableManager.
        completeButton.action = {
            completeButton.isLoading = true
            Promise.from(profileVisibility.selectedVisibilityPublisher).onSuccess { profileVisibility ->
                createAccountUseCase.createAccount(
                    email = navigationData.email,
                    password = navigationData.password,
                    firstName = navigationData.firstName ?: "",
                    lastName = navigationData.lastName ?: "",
                    gender = navigationData.gender ?: Gender.UNSPECIFIED,
                    postalCode = navigationData.postalCode,
                    subscribeToNewsletter = navigationData.subscribeToNewsletter,
                    profileVisibility = profileVisibility,
                    cancellableManager = completeButton.cancellableManager
                ).onSuccess {
                    // On success only analytics run here: the chosen visibility is logged by its
                    // analytics name, then the action is logged with success true; no navigation
                    // follows in this code.
                    AnalyticsConfiguration.analyticsManager.trackEvent(
                        event = AnalyticsEvents.onboardingProfilVisibilityChoice,
                        parameters = mapOf(
                            "accountType" to profileVisibility.toAnalyticsName()
                        )
                    )

                    AnalyticsConfiguration.analyticsManager.trackEvent(
                        event = AnalyticsEvents.clickCreateAccountAction,
                        parameters = mapOf("success" to true)
                    )
                }.onError { error ->
                    handleError(error, navigationDelegate)
                }.finally {
                    // Runs after either success or error, so the button leaves the loading state
                    // once the request settles.
                    completeButton.isLoading = false
                }
            }
        }
    }

    private fun handleError(
        error: Throwable,
        navigationDelegate: () -> CreateAccountStep4NavigationDelegate?
    ) {
        // A cancelled request is dropped silently, with no analytics, navigation or toast.
        if (error is CancelledPromiseException) return
        // For this error the user is sent to login with the email and password from
        // navigationData, encoded with HttpConfiguration.json, after a failed analytics event.
        if (error is CreateAccountUseCase.LoginErrorAfterCreateAccountError) {
            AnalyticsConfiguration.analyticsManager.trackEvent(event = AnalyticsEvents.clickCreateAccountAction, parameters = mapOf("success" to false))

            // Both error branches call the delegate through the UI queue and read it inside the
            // dispatched block, so a delegate that is null by then makes the call a no-op.
            VMDDispatchQueues.uiQueue.dispatch {
                navigationDelegate()?.navigateToLogin(
                    HttpConfiguration.json.encodeToString(
                        LoginNavigationData.serializer(),
                        LoginNavigationData(
                            email = navigationData.email,
                            password = navigationData.password
                        )
                    )
                )
            }
        } else {
            // Any other error logs the same failed event and shows the generic create-account
            // error toast.
            AnalyticsConfiguration.analyticsManager.trackEvent(event = AnalyticsEvents.clickCreateAccountAction, parameters = mapOf("success" to false))

            VMDDispatchQueues.uiQueue.dispatch {
                navigationDelegate()?.showToast(i18N.get(KWordTranslation.GENERIC_CREATE_ACCOUNT_ERROR), ToastStyle.ERROR)
            }
        }
    }
}
