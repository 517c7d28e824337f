package ca.renbedor.app.viewmodels.loginflow.login

import ca.renbedor.app.usecase.login.LoginUseCase
import ca.renbedor.app.viewmodels.base.BaseViewModelController
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.map

/**
 * A null loginNavigationData means the screen opens with nothing carried over from a previous
 * screen.
 */
class LoginViewModelController(
    i18N: I18N,
    private val loginUseCase: LoginUseCase,
    private val uiQueue: TrikotDispatchQueue,
    private val loginNavigationData: LoginNavigationData?
) : BaseViewModelController<LoginNavigationDelegate, LoginViewModel>(uiQueue) {

    override val analyticScreenName = "loginPage"

    /**
     * Starts false so the login button is not shown loading before any attempt.
     */
    private val isLoading = Publishers.behaviorSubject(false)
    private val numberOfFailedAttempts = Publishers.behaviorSubject(0)
    /**
     * True only from the fourth failed attempt on: 3 failures gives false, 4 gives true.
     */
    private val shouldShowUsernameHelpError = numberOfFailedAttempts.map { it > 3 }

    override val viewModel: LoginViewModel = LoginViewModelImpl(this, i18N)
}
