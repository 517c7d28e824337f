package ca.renbedor.app.vmd.common

import ca.renbedor.app.vmd.navigation.VMDBaseNavigationDelegate
import com.dralanor.trikot.viewmodels.declarative.controller.VMDViewModelController
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * Adds support to our version of VMDNavigationDelegate
 */
abstract class VMDBaseViewModelController<VM : VMDViewModel, N : VMDBaseNavigationDelegate> : VMDViewModelController<VM, N>() {

    /**
     * Invoked when the screen returns from another screen with data that was serialized as a string by the other screen.
     *
     * @param key The unique key for the data.
     * @param serializedData The serialized data to handle.
     */
    open fun handleBackData(key: String?, serializedData: String?) {
        // no-op
    }

    /**
     * Invoked when handling a dialog action.
     *
     * @param actionId A unique id of the action that was taken on the dialog.
     */
    fun handleDialogAction(actionId: String?) {
        // Routes to the two-argument overload with no new state, so subclasses override only that
        // one.
        handleDialogAction(actionId, null)
    }

    /**
     * Invoked when handling a dialog action.
     *
     * @param actionId A unique id of the action that was taken on the dialog.
     * @param newState An optional "new state" associated with this action. (For example, a checkbox that has been
     * checked.)
     */
    open fun handleDialogAction(actionId: String?, newState: Boolean?) {
        // no-op
    }
}
