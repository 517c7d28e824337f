/*
 * Owns the More view model and handles what comes back to the screen. The logout dialog action
 * logs the user out, and back data keyed for opening a URL is decoded and passed to navigation.
 */
package ca.renbedor.app.vmd.more

import ca.renbedor.app.model.OpenUrlBackData
import ca.renbedor.app.usecase.logout.LogoutUseCase
import ca.renbedor.app.vmd.common.VMDBaseViewModelController
import ca.renbedor.app.vmd.factory.VMDViewModelFactory
import kotlinx.serialization.json.Json

class MoreViewModelController(
    viewModelFactory: VMDViewModelFactory,
    private val logoutUseCase: LogoutUseCase
) :
    VMDBaseViewModelController<MoreViewModel, MoreNavigationDelegate>() {

    companion object {
        const val LOGOUT_DIALOG_ACTION_ID = "logout"
    }

    override val viewModel: MoreViewModelImpl = viewModelFactory.createMore(cancellableManager)

    override fun onCreate() {
        super.onCreate()
        viewModel.bind { navigationDelegate }
    }

    /**
     * Only the logout action id does anything; any other id, including null, is ignored.
     */
    override fun handleDialogAction(actionId: String?, newState: Boolean?) {
        when (actionId) {
            LOGOUT_DIALOG_ACTION_ID -> logoutUseCase.logout()
        }
    }

    override fun handleBackData(key: String?, serializedData: String?) {
        when (key) {
            "handle_back_data_open_url" -> {
                // Null data leaves navigation untouched; otherwise the JSON is decoded into
                // OpenUrlBackData, the same type MembershipBenefitsViewModelImpl encodes.
                serializedData?.let {
                    val data = Json.decodeFromString(OpenUrlBackData.serializer(), serializedData)
                    navigationDelegate?.navigateToUrl(data.url)
                }
            }
        }
    }
}
