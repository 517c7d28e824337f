/*
 * Base activity for declarative view models that acts as the controller's navigation delegate and
 * exchanges results through activity results. navigateBack returns the optional key and data as
 * RESULT_OK intent extras and finishes. The caller's intentLauncher, here or in
 * BaseViewModelFragment, then forwards those extras to its controller's handleBackData. Dialogs,
 * bottom sheets, snackbars, URLs and the app settings screen are opened on the controller's
 * behalf.
 */
package ca.renbedor.app.common.activity

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import ca.renbedor.app.common.DialogFragmentListener
import ca.renbedor.app.common.extension.hideKeyboard
import ca.renbedor.app.common.showDialogFromActivity
import ca.renbedor.app.common.snackbar.GolfSnackbar
import ca.renbedor.app.common.utils.WebHelper
import ca.renbedor.app.viewmodels.base.ToastStyle
import ca.renbedor.app.viewmodels.dialog.DialogButton
import ca.renbedor.app.vmd.common.NavigateBackContent
import ca.renbedor.app.vmd.common.VMDBaseViewModelController
import ca.renbedor.app.vmd.navigation.VMDBaseNavigationDelegate
import com.dralanor.coffeeshop.util.IntentUtil
import com.dralanor.trikot.viewmodels.declarative.controller.ViewModelActivity
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

abstract class VMDBaseViewModelActivity<
    VMC : VMDBaseViewModelController<VM, N>,
    VM : VMDViewModel,
    N : VMDBaseNavigationDelegate
    >(
) : ViewModelActivity<VMC, VM, N>(), VMDBaseNavigationDelegate, DialogFragmentListener {
    // Registered at construction, as the Activity Result API requires. Non-OK results are ignored,
    // such as a launched activity that finishes without calling setResult and so returns
    // RESULT_CANCELED.
    protected val intentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val returnValueKey = result.data?.getStringExtra("returnValueKey")
            val returnValue = result.data?.getStringExtra("returnValue")
            viewModelController.handleBackData(returnValueKey, returnValue)
        }
    }

    override fun navigateToUrl(url: String) {
        WebHelper.navigateTo(this, url)
    }

    override fun navigateBack(serializedDataKey: String?, serializedData: String?, handleAfterDismiss: Boolean) {
        val intent = Intent()
        serializedDataKey?.let {
            intent.putExtra("returnValueKey", serializedDataKey)
        }
        serializedData?.let {
            intent.putExtra("returnValue", serializedData)
        }
        hideKeyboard()
        // setResult must come before finish for the caller to receive these extras.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun showDialog(serializedData: String) {
        showDialogFromActivity(serializedData)
    }

    override fun showToast(message: String, style: ToastStyle) {
        // The window's root view anchors the snackbar, since the activity holds no single content
        // view here.
        window.decorView.rootView?.let {
            GolfSnackbar.make(it, style, message).show()
        }
    }

    override fun handleActionFromDialog(dialogButton: DialogButton) {
        this.viewModelController.handleDialogAction(dialogButton.actionId, dialogButton.selected)
    }

    override fun handleBackDataFromDialog(serializedDataKey: String?, serializedData: String?) {
    }

    override fun openApplicationSetting() {
        IntentUtil.openAppSettings(this)
    }

    override fun showBottomSheet(serializedData: String) {
        intentLauncher.launch(VMDBottomSheetActivity.intent(this, serializedData))
    }

    fun navigateBack(content: NavigateBackContent) {
        // Unpacks a NavigateBackContent into the three-argument navigateBack.
        navigateBack(content.serializedDataKey, content.serializedData, content.handleAfterDismiss)
    }
}
