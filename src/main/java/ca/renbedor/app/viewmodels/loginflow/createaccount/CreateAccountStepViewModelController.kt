package ca.renbedor.app.viewmodels.loginflow.createaccount

import ca.renbedor.app.viewmodels.base.BaseViewModelController
import ca.renbedor.app.viewmodels.loginflow.common.LoginFlowGenericViewModel
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import kotlinx.serialization.json.Json

/**
 * Base view model controller for the different steps of Create Account.
 */
abstract class CreateAccountStepViewModelController(uiQueue: TrikotDispatchQueue) :
    BaseViewModelController<CreateAccountStepNavigationDelegate, LoginFlowGenericViewModel>(uiQueue) {

    /**
     * Serialize the navigation data for Create Account needed to pass from one step to another
     *
     * @param json the JSON serialization tool
     * @param navigationData the navigation data as a class
     */
    protected fun serializeCreateAccountNavigationData(json: Json, navigationData: CreateAccountNavigationData): String =
        json.encodeToString(CreateAccountNavigationData.serializer(), navigationData)
}
