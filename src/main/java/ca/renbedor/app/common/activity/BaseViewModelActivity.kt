/*
 * Base for activities whose layout is a data binding driven by a view model controller. onCreate
 * binds the controller's view model and a lifecycle wrapper into the layout, registers the
 * activity as the controller's navigation delegate and engages the killswitch. onResume reports
 * each appearance to the controller, and onDestroy detaches the delegate before unbinding.
 * Navigation requests from the controller arrive through the overrides: going back finishes the
 * activity, dialogs and bottom sheets are opened from serialized data, and dialog button actions
 * are sent back to the controller.
 */
package ca.renbedor.app.common.activity

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import ca.renbedor.app.BR
import com.dralanor.trikot.viewmodels.declarative.controller.factory.AndroidViewModelProviderFactory
import ca.renbedor.app.common.DialogFragmentListener
import ca.renbedor.app.common.Environment
import ca.renbedor.app.common.showDialogFromActivity
import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate
import ca.renbedor.app.viewmodels.base.BaseViewModelController
import ca.renbedor.app.viewmodels.base.ToastStyle
import ca.renbedor.app.viewmodels.dialog.DialogButton
import com.dralanor.gokillswitch.Killswitch
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ViewModel
import kotlin.reflect.KClass

/**
 * The activity hands itself to the controller as NavigationDelegate, so a subclass must implement
 * that type for the controller's calls to work.
 */
abstract class BaseViewModelActivity<NavigationDelegate : BaseNavigationDelegate,
        VM: ViewModel>: AppCompatActivity(), BaseNavigationDelegate, DialogFragmentListener {

    /**
     * Read first in onCreate, so a subclass must be able to supply it by then.
     */
    protected abstract val binding: ViewDataBinding
    protected abstract val viewModelController: BaseViewModelController<NavigationDelegate, VM>
    private lateinit var lifecycleOwnerWrapper: LifecycleOwnerWrapper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setVariable ignores variables that the layout does not declare, so layouts need
        // viewModel and lifecycleOwnerWrapper variables to receive them.
        setContentView(binding.root)
        binding.setVariable(BR.viewModel, viewModelController.viewModel)
        // Lets LiveData expressions in the layout observe this activity's lifecycle.
        binding.lifecycleOwner = this

        lifecycleOwnerWrapper = LifecycleOwnerWrapper(this)
        binding.setVariable(BR.lifecycleOwnerWrapper, lifecycleOwnerWrapper)

        if (this is BaseNavigationDelegate) {
            @Suppress("UNCHECKED_CAST")
            viewModelController.navigationDelegate = this as NavigationDelegate
        }

        // Runs on every creation, including recreation after a configuration change, with the key
        // from Environment and a device-default alert dialog theme.
        Killswitch.getInstance().engage(this, Environment.killSwitchAPIKey, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
    }

    override fun onDestroy() {
        // Cleared before unbinding so the controller cannot call back into an activity that is
        // being destroyed.
        viewModelController.navigationDelegate = null
        binding.unbind()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, not only the first, so returning from another activity or a
        // dialog also reaches the controller.
        viewModelController.viewAppeared()
    }

    override fun navigateBack(serializedDataKey: String?, serializedData: String?, handleAfterDismiss: Boolean) {
        // The result key and data are not passed on; going back only closes this activity.
        this.finish()
    }

    override fun showToast(message: String, style: ToastStyle) {

    }

    override fun showDialog(serializedData: String) {
        showDialogFromActivity(serializedData)
    }

    override fun showBottomSheet(serializedData: String) {
        // The bottom sheet is shown as its own activity, built from the serialized data.
        this.startActivity(VMDBottomSheetActivity.intent(this, serializedData))
    }

    override fun navigateToUrl(url: String) {

    }

    override fun handleActionFromDialog(dialogButton: DialogButton) {
        viewModelController.handleDialogAction(dialogButton.actionId, dialogButton.selected)
    }

    override fun handleBackDataFromDialog(serializedDataKey: String?, serializedData: String?) {

    }

    override fun navigateBackWithInterstitial(serializedDataKey: String?, serializedData: String?, adUnitId: String) {
        this.finish()
    }

    protected fun <T : androidx.lifecycle.ViewModel> getViewModelController(requestedClass: KClass<T>): T {
        return AndroidViewModelProviderFactory.with(this, null).get(requestedClass.java)
    }

    /**
     * Null, empty or whitespace data falls back to the overload without data, so "  " yields the
     * same controller as null.
     */
    protected fun <T : androidx.lifecycle.ViewModel> getViewModelController(requestedClass: KClass<T>, serializedData: String?): T {
        return if (!serializedData.isNullOrBlank()) {
            AndroidViewModelProviderFactory.with(this, serializedData).get(requestedClass.java)
        } else {
            getViewModelController(requestedClass)
        }
    }

    override fun attachBaseContext(newBase: Context?) {

        // prevents the font size from being influenced by the device's user font size.
        var newConfig = newBase?.resources?.configuration
        // Copied so the font scale change does not alter the configuration owned by newBase's
        // resources.
        newConfig = Configuration(newConfig)
        newConfig.fontScale = 1.0f
        // Applied before any resources are read, because the override is refused once they have
        // been.
        applyOverrideConfiguration(newConfig)
        super.attachBaseContext(newBase)
    }
}
