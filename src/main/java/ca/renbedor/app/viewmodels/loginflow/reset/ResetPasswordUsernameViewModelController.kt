/*
 * Base for reset-password screens: ties a controller to the reset navigation delegate and the
 * shared login-flow view model, passing uiQueue up.
 */
package ca.renbedor.app.viewmodels.loginflow.reset

import ca.renbedor.app.viewmodels.base.BaseViewModelController
import ca.renbedor.app.viewmodels.loginflow.common.LoginFlowGenericViewModel
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue

abstract class ResetPasswordUsernameViewModelController(uiQueue: TrikotDispatchQueue): BaseViewModelController<ResetPasswordUsernameNavigationDelegate, LoginFlowGenericViewModel>(uiQueue)
