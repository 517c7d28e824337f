/*
 * Drives a two-step agreement screen: accepting the policy moves to a profile visibility page, and
 * finishing that page saves the chosen visibility into the member's profile. bind wires the child
 * view models' button actions and must run before those buttons are used; each action calls the
 * supplied delegate lambda when it fires, for navigation, URLs and toasts. The save path reads the
 * current profile from the edit use case and writes it back with the new visibility. It then
 * leaves the screen on success, or on failure shows an error toast and leaves after a one-second
 * delay.
 */
package ca.renbedor.app.vmd.agreement

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.MemberProfileVisibility
import ca.renbedor.app.model.toAnalyticsName
import ca.renbedor.app.usecase.profile.EditProfileUpdatedData
import ca.renbedor.app.usecase.profile.EditProfileUseCase
import ca.renbedor.app.usecase.profile.EditProfileViewData
import ca.renbedor.app.viewmodels.base.ToastStyle
import ca.renbedor.app.vmd.common.VMDScreenViewModelImpl
import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.declarative.PublishedSubClass
import com.dralanor.trikot.viewmodels.declarative.utilities.VMDDispatchQueues
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@PublishedSubClass(superClass = VMDScreenViewModelImpl::class)
class UserAgreementViewModelImpl(
    private val i18N: I18N,
    private val editProfileUseCase: EditProfileUseCase,
    private val timerFactory: TimerFactory,
    cancellableManager: CancellableManager
) : BaseUserAgreementViewModelImpl(
    UserAgreementPage.AGREEMENT,
    cancellableManager
), UserAgreementViewModel {

    override val screenName: String = "userAgreement"

    /**
     * Both children receive this screen's cancellable manager rather than their own.
     */
    override val acceptAgreementViewModel = AcceptAgreementViewModelImpl(i18N, cancellableManager)
    override val chooseProfileVisibilityViewModel = ChooseProfileVisibilityViewModelImpl(i18N, cancellableManager)

    fun bind(delegate: () -> UserAgreementNavigationDelegate?) {
        acceptAgreementViewModel.privacyPolicyNotice.setAction {
            // Opens the localized privacy policy URL; nothing happens if no delegate is bound.
            delegate()?.navigateToUrl(i18N.get(KWordTranslation.MORE_PRIVACY_POLICY_URL))
        }
        // Agreeing records an analytics event and only flips the page; nothing is saved at this
        // step.
        acceptAgreementViewModel.agreeButton.setAction {
            AnalyticsConfiguration.analyticsManager.trackEvent(AnalyticsEvents.whatsNewPolicyAgreement, emptyMap())
            currentPage = UserAgreementPage.PROFILE_VISIBILITY
        }
        // Preselects FRIENDS_ONLY, the same value used below when no selection is published.
        chooseProfileVisibilityViewModel.profileVisibilityOptions.setSelectedVisibility(MemberProfileVisibility.FRIENDS_ONLY)
        val buttonModel = chooseProfileVisibilityViewModel.doneButton
        buttonModel.setAction {
            // Each branch of the profile result below clears this again.
            buttonModel.isLoading = true
            // Wait for the first profile state that is either settled or already carries data
            Promise.from(
                editProfileUseCase.profile()
                    .filter { !it.isPending() || it.hasData() }
            )
                .onSuccess { currentProfileStateData ->
                    val currentProfile = currentProfileStateData.value()
                    // A state that settled without data takes the error branch below, since there
                    // is no profile to copy.
                    if (currentProfile != null) {
                        // Falls back to FRIENDS_ONLY if the selection publisher holds null.
                        val visibility = chooseProfileVisibilityViewModel.profileVisibilityOptions.selectedVisibilityPublisher.value ?: MemberProfileVisibility.FRIENDS_ONLY
                        val updatedProfile = buildProfileWithUpdatedVisibility(currentProfile, visibility)
                        editProfileUseCase.save(updatedProfile)
                            .onSuccess {
                                AnalyticsConfiguration.analyticsManager.trackEvent(
                                    AnalyticsEvents.whatsNewProfilVisibilityChoice,
                                    mapOf("accountType" to visibility.toAnalyticsName())
                                )
                                // Navigation is posted onto the UI queue rather than run directly
                                // in the save callback.
                                VMDDispatchQueues.uiQueue.dispatch {
                                    delegate()?.navigateBack()
                                }
                            }.onError {
                                VMDDispatchQueues.uiQueue.dispatch {
                                    delegate()?.showToast(
                                        i18N.get(KWordTranslation.EDIT_PROFILE_SAVE_ERROR_GENERIC),
                                        ToastStyle.ERROR
                                    )
                                    // Closes the screen one second after the toast, so a failed
                                    // save still ends the flow.
                                    timerFactory.single(1.toDuration(DurationUnit.SECONDS)) {
                                        delegate()?.navigateBack()
                                    }
                                }
                            }.`finally` {
                                // Runs after either outcome of the save, re-enabling the done
                                // button.
                                buttonModel.isLoading = false
                            }
                    } else {
                        // Cleared here directly because no save promise exists on this path.
                        buttonModel.isLoading = false
                        VMDDispatchQueues.uiQueue.dispatch {
                            delegate()?.showToast(
                                i18N.get(KWordTranslation.EDIT_PROFILE_SAVE_ERROR_GENERIC),
                                ToastStyle.ERROR
                            )
                            timerFactory.single(1.toDuration(DurationUnit.SECONDS)) {
                                delegate()?.navigateBack()
                            }
                        }
                    }
                }
        }
    }

    /**
     * Copies name, city and postal code from the current profile and replaces only the visibility;
     * the last two positional arguments are always null and false.
     */
    private fun buildProfileWithUpdatedVisibility(
        currentProfile: EditProfileViewData,
        visibility: MemberProfileVisibility
    ): EditProfileUpdatedData = EditProfileUpdatedData(
        currentProfile.firstName,
        currentProfile.lastName,
        currentProfile.city,
        currentProfile.postalCode,
        visibility,
        null,
        false
    )
}
