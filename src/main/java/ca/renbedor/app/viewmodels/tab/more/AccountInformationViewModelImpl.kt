/*
 * Builds the account screen from state shared with the controller. currentMemberPublisher drives
 * the error view and its retry, communicationLanguage drives the two language buttons, and
 * isLoading drives the save button. Save reads the username field and the chosen language and
 * sends them through the update use case. It then clears isLoading on either outcome and shows a
 * success or error toast on the UI queue. Close, change password and delete account only forward
 * to the controller's navigation delegate, which is read at tap time.
 */
package ca.renbedor.app.viewmodels.tab.more

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.Locale
import ca.renbedor.app.model.MemberInformation
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.usecase.member.UpdateMemberUseCase
import ca.renbedor.app.viewmodels.base.ToastStyle
import ca.renbedor.app.viewmodels.common.button
import ca.renbedor.app.viewmodels.common.label
import ca.renbedor.app.viewmodels.common.mutable.MutableEmptyViewViewModel
import ca.renbedor.app.viewmodels.common.mutable.MutableGolfInputTextFieldViewModel
import ca.renbedor.app.viewmodels.common.mutable.MutableLoadingButtonViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

/**
 * Account information screen: the username and communication language of the member, saved
 * together; the error view shows when the member's profile can't be read.
 */
class AccountInformationViewModelImpl(
    i18N: I18N,
    controller: AccountInformationViewModelController,
    updateMemberUseCase: UpdateMemberUseCase,
    uiQueue: TrikotDispatchQueue
) : MutableViewModel(), AccountInformationViewModel {

    /**
     * Close only navigates back; any edits not yet saved are not sent.
     */
    override val closeButton: MutableButtonViewModel = button {
        imageResource = just(StateSelector(GolfImageResource.CLOSE_SEARCH_ICON))
        action = just(ViewModelAction { controller.navigationDelegate?.navigateBack() })
    }

    override val title: MutableLabelViewModel = label {
        text = just(i18N.get(KWordTranslation.MORE_ACCOUNT_INFORMATION_TITLE))
    }

    /**
     * Visible exactly while the member publisher's state is an error. Retry refreshes that same
     * publisher, so the view hides once the state it emits is no longer an error.
     */
    override val errorViewModel = MutableEmptyViewViewModel(
        just(GolfImageResource.GENERIC_ERROR_ICON),
        just(i18N.get(KWordTranslation.MORE_ACCOUNT_INFORMATION_ERROR_TITLE)),
        just(i18N.get(KWordTranslation.MORE_ACCOUNT_INFORMATION_ERROR_MESSAGE)),
        button {
            text = just(i18N.get(KWordTranslation.GENERIC_RETRY))
            action = just(ViewModelAction { controller.currentMemberPublisher.refresh() })
        },
        controller.currentMemberPublisher.map { it is DataState.Error }
    )

    override val informationLabel: MutableLabelViewModel = label {
        text = just(i18N.get(KWordTranslation.MORE_ACCOUNT_INFORMATION_PERSONAL_INFORMATION_SECTION_TITLE))
    }

    override val credentialsLabel: MutableLabelViewModel = label {
        text = just(i18N.get(KWordTranslation.MORE_ACCOUNT_INFORMATION_CREDENTIALS_SECTION_TITLE))
    }

    override val languageLabel: MutableLabelViewModel = label {
        text = just(i18N.get(KWordTranslation.MORE_ACCOUNT_INFORMATION_LANGUAGE_TITLE))
    }

    /**
     * Created with the controller's cancellable manager; the save action reads its userInput.
     */
    override val usernameInput: MutableGolfInputTextFieldViewModel =
        MutableGolfInputTextFieldViewModel(controller.cancellableManager).apply {
            titleText = just(i18N.get(KWordTranslation.MORE_ACCOUNT_INFORMATION_USERNAME_INPUT_TITLE))
            icon = just(GolfImageResource.USERNAME_ICON)
        }

    /**
     * Both buttons share communicationLanguage, so tapping one selects it and deselects the other.
     */
    override val englishButton: MutableButtonViewModel = languageButton(i18N.get(KWordTranslation.MORE_ACCOUNT_INFORMATION_LANGUAGE_ENGLISH), Locale.EN, controller)

    override val frenchButton: MutableButtonViewModel = languageButton(i18N.get(KWordTranslation.MORE_ACCOUNT_INFORMATION_LANGUAGE_FRENCH), Locale.FR, controller)

    override val changePasswordButton: MutableButtonViewModel = button {
        text = just(i18N.get(KWordTranslation.MORE_ACCOUNT_INFORMATION_CHANGE_PASSWORD_BUTTON_TITLE))
        action = just(ViewModelAction { controller.navigationDelegate?.navigateToChangePassword() })
    }

    override val deleteAccountButton: MutableButtonViewModel = button {
        text = just(i18N.get(KWordTranslation.MORE_ACCOUNT_INFORMATION_DELETE_ACCOUNT_BUTTON_TITLE))
        action = just(ViewModelAction { controller.navigationDelegate?.navigateToDeleteAccount() })
    }

    /**
     * The loading look comes from controller.isLoading, which the action sets before the request
     * and clears on both success and error.
     */
    override val saveButton: MutableLoadingButtonViewModel =
        MutableLoadingButtonViewModel(
            controller.isLoading,
            just(ViewModelAction {
                // Set before the request starts so the button shows loading at once.
                controller.isLoading.value = true
                // An empty field sends an empty username, and an unset language falls back to
                // English. For example, a null input with FR chosen sends username "" and FR.
                updateMemberUseCase.updateMember(
                    MemberInformation(
                        username = usernameInput.userInput.value.orEmpty(),
                        communicationLanguage = controller.communicationLanguage.value ?: Locale.EN
                    )
                ).onSuccess {
                    // isLoading is cleared directly in the callback; only the toast is dispatched
                    // to uiQueue.
                    controller.isLoading.value = false
                    uiQueue.dispatch {
                        controller.navigationDelegate?.showToast(i18N.get(KWordTranslation.MORE_ACCOUNT_INFORMATION_SAVE_SUCCESS_MESSAGE), ToastStyle.SUCCESS)
                    }
                }.onError {
                    // The same reset on failure, so the button leaves its loading state whatever
                    // the outcome. The error itself is not shown, only a fixed message.
                    controller.isLoading.value = false
                    uiQueue.dispatch {
                        controller.navigationDelegate?.showToast(i18N.get(KWordTranslation.MORE_ACCOUNT_INFORMATION_SAVE_ERROR_MESSAGE), ToastStyle.ERROR)
                    }
                }
            })
        ).apply {
            text = just(i18N.get(KWordTranslation.MORE_ACCOUNT_INFORMATION_SAVE_BUTTON_LABEL))
            imageResource = just(StateSelector(GolfImageResource.BUTTON_ARROW_RED))
        }

    /**
     * One of the two language choices: selected while it is the chosen language, and a tap chooses it.
     */
    private fun languageButton(title: String, locale: Locale, controller: AccountInformationViewModelController) = button {
        text = just(title)
        // Emits true for this locale and false otherwise. Exactly one button is selected once a
        // language is set, and neither while the value is null.
        selected = controller.communicationLanguage.map { it == locale }
        // Only changes the pending choice; the member is updated when save is tapped.
        action = just(ViewModelAction { controller.communicationLanguage.value = locale })
    }
}
