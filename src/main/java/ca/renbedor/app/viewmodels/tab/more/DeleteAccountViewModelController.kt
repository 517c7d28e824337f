/*
 * Builds the delete-account dialog's view model and runs the deletion. The confirm button is
 * enabled once the password field emits a non-empty value. Pressing it raises isLoading and passes
 * the promise from deleteMember to deleteAccountOperation. On success that method clears loading,
 * shows a toast, and calls logout after a three-second delay. On failure it clears loading and
 * chooses between an invalid-credentials message and a generic one, based on the error's type.
 * isLoading is the state shared between the controller and the confirm button.
 */
package ca.renbedor.app.viewmodels.tab.more

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.repository.impl.MemberRepositoryImpl
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.usecase.logout.LogoutUseCase
import ca.renbedor.app.usecase.member.DeleteMemberUseCase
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
import com.dralanor.trikot.streams.reactive.delay
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.InputTextType
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * deleteMemberUseCase goes only to the inner view model, while logoutUseCaseImpl is kept for the
 * delayed logout after a successful deletion.
 */
class DeleteAccountViewModelController(
    private val i18N: I18N,
    deleteMemberUseCase: DeleteMemberUseCase,
    private val logoutUseCaseImpl: LogoutUseCase,
    private val uiQueue: TrikotDispatchQueue
) : BaseViewModelController<BaseNavigationDelegate, DeleteAccountViewModel>(uiQueue) {

    override val analyticScreenName = "deleteAccount"

    /**
     * Starts false. It becomes true when confirm is pressed and false again on either outcome of
     * the deletion.
     */
    private val isLoading: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)

    /**
     * Declared after isLoading because the inner class reads it while initializing the confirm
     * button.
     */
    override val viewModel: DeleteAccountViewModel = DeleteAccountViewModelImpl(this, deleteMemberUseCase)

    /**
     * Unlike the change-password flow, success does not call navigateBack; the delayed logout is
     * the only follow-up.
     */
    private fun deleteAccountOperation(promise: Promise<Unit>) {
        promise.onSuccess {
            isLoading.value = false

            uiQueue.dispatch {
                navigationDelegate?.showToast(
                    i18N.get(KWordTranslation.MORE_ACCOUNT_INFORMATION_DELETE_ACCOUNT_SUCCESS),
                    ToastStyle.SUCCESS
                )
            }

            // just(Unit).delay(3 s) is wrapped as a promise, so logout runs once, about three
            // seconds after the success callback, giving the toast time to show.
            Promise.from(just(Unit).delay(DELAY_BEFORE_REDIRECTED_TO_LOGIN)).onSuccess {
               logoutUseCaseImpl.logout()
            }
        }.onError {
            isLoading.value = false

            // The type check picks the message. For example, an InvalidCredentialsError from the
            // repository gives the credentials text, and any other error, such as a network
            // failure, gives the generic text.
            val error = if (it is MemberRepositoryImpl.InvalidCredentialsError)
                i18N.get(KWordTranslation.MORE_ACCOUNT_INFORMATION_DELETE_ACCOUNT_INVALID_CREDENTIALS_ERROR)
            else
                i18N.get(KWordTranslation.MORE_ACCOUNT_INFORMATION_DELETE_ACCOUNT_GENERIC_ERROR)

            uiQueue.dispatch {
                navigationDelegate?.showToast(error, ToastStyle.ERROR)
            }
        }
    }

    /**
     * Reads the controller's private isLoading, i18N and cancellableManager through the
     * constructor reference.
     */
    private class DeleteAccountViewModelImpl(
        controller: DeleteAccountViewModelController, deleteMemberUseCase: DeleteMemberUseCase
    ) : MutableViewModel(), DeleteAccountViewModel {

        override val closeButton: MutableButtonViewModel = button {
            imageResource = just(StateSelector(GolfImageResource.CLOSE_SEARCH_ICON))
            action = just(
                ViewModelAction {
                    controller.navigationDelegate?.navigateBack()
                }
            )
        }

        override val title: MutableLabelViewModel = label {
            text = just(controller.i18N.get(KWordTranslation.MORE_ACCOUNT_INFORMATION_DELETE_ACCOUNT_DIALOG_TITLE))
        }

        override val text: MutableLabelViewModel = label {
            text = just(controller.i18N.get(KWordTranslation.MORE_ACCOUNT_INFORMATION_DELETE_ACCOUNT_DIALOG_TEXT))
        }

        override val passwordInput: MutableGolfInputTextFieldViewModel =
            MutableGolfInputTextFieldViewModel(controller.cancellableManager).apply {
                titleText = just(controller.i18N.get(KWordTranslation.MORE_ACCOUNT_INFORMATION_DELETE_ACCOUNT_PASSWORD_INPUT_TITLE))
                placeholderText =
                    just(controller.i18N.get(KWordTranslation.MORE_ACCOUNT_INFORMATION_DELETE_ACCOUNT_CURRENT_PASSWORD_INPUT_PLACEHOLDER))
                icon = just(GolfImageResource.PASSWORD_ICON)
                inputType = just(InputTextType.PASSWORD)
            }

        override val confirmButton: MutableLoadingButtonViewModel =
            MutableLoadingButtonViewModel(
                controller.isLoading,
                just(ViewModelAction {
                    // Loading is raised before the request is made, so the button shows its
                    // loading state while deleteMember runs.
                    controller.isLoading.value = true

                    // Sends the password as currently typed, with no further check here.
                    controller.deleteAccountOperation(deleteMemberUseCase.deleteMember(passwordInput.userInput.value!!))
                })
            ).apply {
                text = just(controller.i18N.get(KWordTranslation.MORE_ACCOUNT_INFORMATION_DELETE_ACCOUNT_CONFIRM_BUTTON_LABEL))
                imageResource = just(StateSelector(GolfImageResource.BUTTON_ARROW_RED))
                // Starts false until the field emits, then maps each value. For example, "" gives
                // disabled and "a" gives enabled; whitespace also counts as non-empty.
                enabled = passwordInput.userInput.map { it != "" }.startWith(false)
            }
    }

    companion object {
        /**
         * Used only for the wait between the deletion success toast and logout.
         */
        val DELAY_BEFORE_REDIRECTED_TO_LOGIN = 3.toDuration(DurationUnit.SECONDS)
    }

}
