/*
 * Builds the change-password dialog's view model: a close button, a title, a new-password field, a
 * confirm-password field and a loading confirm button. When confirm is pressed, the inner view
 * model compares the two inputs. If they match and are not blank, it raises isLoading, clears the
 * error flag and passes the use case's promise to changePasswordOperation. That method clears
 * loading, then shows a toast and closes the dialog on success, or shows a toast alone on failure.
 * Any other input sets the confirm field into error and shows a toast. The two BehaviorSubjects
 * are the state shared between the controller and its inner view model, and every navigation call
 * runs on uiQueue.
 */
package ca.renbedor.app.viewmodels.tab.more

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.usecase.resetpassword.ResetPasswordUseCase
import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate
import ca.renbedor.app.viewmodels.base.BaseViewModelController
import ca.renbedor.app.viewmodels.base.ToastStyle
import ca.renbedor.app.viewmodels.common.button
import ca.renbedor.app.viewmodels.common.label
import ca.renbedor.app.viewmodels.common.mutable.MutableGolfInputTextFieldViewModel
import ca.renbedor.app.viewmodels.common.mutable.MutableLoadingButtonViewModel
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.InputTextType
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

/**
 * uiQueue is handed to the base controller and also kept here, so that toasts and navigation run
 * on it from promise callbacks and button actions.
 */
class ChangePasswordDialogViewModelController(private val i18N: I18N, resetPasswordUseCase: ResetPasswordUseCase, private val uiQueue: TrikotDispatchQueue) :
    BaseViewModelController<BaseNavigationDelegate, ChangePasswordDialogViewModel>(uiQueue) {

    override val analyticScreenName = "changePassword"

    /**
     * Starts false. It becomes true when a valid attempt starts and goes back to false on either
     * outcome, and it is passed to the confirm button.
     */
    private val isLoading: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)
    /**
     * Set true on a mismatch or blank input. It is cleared only when a valid attempt starts, so
     * the error stays visible while the user edits the fields.
     */
    private val isConfirmPasswordInError: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)

    /**
     * Declared after both subjects because the inner class reads controller.isLoading and
     * isConfirmPasswordInError in its initializers. Moving this line above them would hand null
     * subjects to the inputs and the button.
     */
    override val viewModel: ChangePasswordDialogViewModel = ChangePasswordDialogViewModelImpl(this, resetPasswordUseCase)


    /**
     * Subscribes to the outcome of one update request. Loading is reset in the promise callback
     * itself, while user-visible effects are dispatched to uiQueue.
     */
    private fun changePasswordOperation(promise: Promise<Unit>) {
        promise.onSuccess {
            isLoading.value = false

            // The success toast is queued before navigateBack, so it is requested before the
            // dialog closes.
            uiQueue.dispatch {
                navigationDelegate?.showToast(i18N.get(KWordTranslation.MORE_ACCOUNT_INFORMATION_CHANGE_PASSWORD_SUCCESS), ToastStyle.SUCCESS)
                navigationDelegate?.navigateBack()
            }

        }.onError {
            isLoading.value = false
            // On failure the dialog stays open with both inputs intact, so the user can press
            // confirm again.
            uiQueue.dispatch {
                navigationDelegate?.showToast(i18N.get(KWordTranslation.MORE_ACCOUNT_INFORMATION_CHANGE_PASSWORD_ERROR), ToastStyle.ERROR)
            }
        }
    }

    /**
     * Reaches the controller's private subjects, i18N, uiQueue and cancellableManager through the
     * constructor reference. The use case is used only inside the confirm action.
     */
    private class ChangePasswordDialogViewModelImpl(
        controller: ChangePasswordDialogViewModelController, resetPasswordUseCase: ResetPasswordUseCase
    ) : MutableViewModel(), ChangePasswordDialogViewModel {

        override val closeButton: MutableButtonViewModel = button {
            imageResource = just(StateSelector(GolfImageResource.CLOSE_SEARCH_ICON))
            action = just(
                ViewModelAction {
                    // Closing does not reset isLoading or affect a request already sent, whose
                    // promise still runs its callbacks.
                    controller.navigationDelegate?.navigateBack()
                }
            )
        }

        override val title: MutableLabelViewModel = label {
            text = just(controller.i18N.get(KWordTranslation.MORE_ACCOUNT_INFORMATION_CHANGE_PASSWORD_DIALOG_TITLE))
        }

        /**
         * Not bound to an error publisher, so only the confirm field ever shows the mismatch
         * error.
         */
        override val newPasswordInput: MutableGolfInputTextFieldViewModel =
            MutableGolfInputTextFieldViewModel(controller.cancellableManager).apply {
                titleText = just(controller.i18N.get(KWordTranslation.MORE_ACCOUNT_INFORMATION_CHANGE_PASSWORD_NEW_PASSWORD_INPUT_TITLE))
                placeholderText =
                    just(controller.i18N.get(KWordTranslation.MORE_ACCOUNT_INFORMATION_CHANGE_PASSWORD_NEW_PASSWORD_INPUT_PLACEHOLDER))
                icon = just(GolfImageResource.PASSWORD_ICON)
                inputType = just(InputTextType.PASSWORD)
            }

        override val confirmPasswordInput: MutableGolfInputTextFieldViewModel =
            MutableGolfInputTextFieldViewModel(controller.cancellableManager).apply {
                titleText = just(controller.i18N.get(KWordTranslation.MORE_ACCOUNT_INFORMATION_CHANGE_PASSWORD_CONFIRM_PASSWORD_INPUT_TITLE))
                placeholderText =
                    just(controller.i18N.get(KWordTranslation.MORE_ACCOUNT_INFORMATION_CHANGE_PASSWORD_CONFIRM_PASSWORD_INPUT_PLACEHOLDER))
                icon = just(GolfImageResource.PASSWORD_ICON)
                // Shares the controller's subject, so the confirm action can switch this field's
                // error state by setting its value.
                isInError = controller.isConfirmPasswordInError
                inputType = just(InputTextType.PASSWORD)
            }

        override val confirmButton: MutableLoadingButtonViewModel =
            MutableLoadingButtonViewModel(
                controller.isLoading,
                just(ViewModelAction {
                    // Examples: "abc" and "abc" proceeds; "abc" and "abd" fails; "  " and "  " are
                    // equal but blank and fail; two null values fail because null?.isNotBlank() is
                    // null, not true.
                    if (newPasswordInput.userInput.value == confirmPasswordInput.userInput.value && newPasswordInput.userInput.value?.isNotBlank() == true) {

                        controller.isLoading.value = true
                        controller.isConfirmPasswordInError.value = false

                        // The new password is read from the input again and sent with the
                        // controller's cancellableManager. The resulting promise is handed
                        // straight to changePasswordOperation.
                        controller.changePasswordOperation(resetPasswordUseCase.updatePassword(newPasswordInput.userInput.value!!, controller.cancellableManager))
                    } else {
                        // The failure branch leaves isLoading untouched, so the button stays
                        // usable for another try.
                        controller.isConfirmPasswordInError.value = true
                        controller.uiQueue.dispatch {
                            controller.navigationDelegate?.showToast(
                                controller.i18N.get(KWordTranslation.MORE_ACCOUNT_INFORMATION_CHANGE_PASSWORD_DIFFERENT_PASSWORDS_ERROR),
                                ToastStyle.ERROR
                            )
                        }
                    }

                })
            ).apply {
                text = just(controller.i18N.get(KWordTranslation.MORE_ACCOUNT_INFORMATION_CHANGE_PASSWORD_CONFIRM_BUTTON_LABEL))
                imageResource = just(StateSelector(GolfImageResource.BUTTON_ARROW_RED))
            }
    }

}
