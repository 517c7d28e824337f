/*
 * Base for dialog fragments whose layout is a data binding driven by a view model controller,
 * following the same lifecycle as the activity base. onCreateView binds the view model and a
 * lifecycle wrapper, registers the fragment as navigation delegate when it is one, and makes the
 * dialog window transparent and untitled before returning the binding root. onResume reports
 * appearances to the controller and onDestroy detaches the delegate before unbinding. Going back
 * hands the result key and data to the target fragment, or to the hosting activity when no target
 * is set, and then dismisses.
 */
package ca.renbedor.app.common.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import ca.renbedor.app.BR
import com.dralanor.trikot.viewmodels.declarative.controller.factory.AndroidViewModelProviderFactory
import ca.renbedor.app.common.DialogFragmentListener
import ca.renbedor.app.common.showDialogFromFragment
import ca.renbedor.app.common.extension.extraSerializedData
import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate
import ca.renbedor.app.viewmodels.base.BaseViewModelController
import ca.renbedor.app.viewmodels.base.ToastStyle
import ca.renbedor.app.viewmodels.dialog.DialogButton
import ca.renbedor.app.viewmodels.dialog.DialogNavigationDelegate
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ViewModel
import kotlin.reflect.KClass

abstract class BaseViewModelDialogFragment<NavigationDelegate : BaseNavigationDelegate,
        VM: ViewModel>: DialogFragment(), DialogNavigationDelegate, DialogFragmentListener {

    /**
     * Read first in onCreateView, so a subclass must be able to supply it by then.
     */
    protected abstract val binding: ViewDataBinding
    protected abstract val viewModelController: BaseViewModelController<NavigationDelegate, VM>
    private lateinit var lifecycleOwnerWrapper: LifecycleOwnerWrapper

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding.setVariable(BR.viewModel, viewModelController.viewModel)
        binding.lifecycleOwner = this

        lifecycleOwnerWrapper = LifecycleOwnerWrapper(this)
        binding.setVariable(BR.lifecycleOwnerWrapper, lifecycleOwnerWrapper)

        // Only set when this fragment also implements BaseNavigationDelegate; the cast to
        // NavigationDelegate is unchecked.
        if (this is BaseNavigationDelegate) {
            @Suppress("UNCHECKED_CAST")
            viewModelController.navigationDelegate = this as NavigationDelegate
        }

        // dialog is null when the fragment is not shown as a dialog, and then the window setup is
        // skipped. The title feature is requested here, before the view is placed into the dialog,
        // since requestFeature is refused after content is set.
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }
        return binding.root
    }

    override fun onDestroy() {
        // Cleared before unbinding so the controller cannot call into a fragment that is being
        // destroyed.
        viewModelController.navigationDelegate = null
        binding.unbind()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        viewModelController.viewAppeared()
    }

    /**
     * The listener is called before dismiss(), so it receives the result while this dialog is
     * still showing.
     */
    override fun navigateBack(serializedDataKey: String?, serializedData: String?, handleAfterDismiss: Boolean) {
        if (targetFragment != null) {
            // A target that is not a DialogFragmentListener receives nothing, and the activity is
            // not tried instead.
            val fragmentListener : DialogFragmentListener? = if (targetFragment is DialogFragmentListener) {
                targetFragment as DialogFragmentListener
            } else {
                null
            }
            fragmentListener?.handleBackDataFromDialog(serializedDataKey, serializedData)
        } else {
            // Without a target fragment the hosting activity receives the result, but only if it
            // is a DialogFragmentListener.
            val activityListener : DialogFragmentListener? = if (activity is DialogFragmentListener) {
                activity as DialogFragmentListener
            } else {
                null
            }
            activityListener?.handleBackDataFromDialog(serializedDataKey, serializedData)
        }
        dismiss()
    }

    override fun showToast(message: String, style: ToastStyle) {

    }

    override fun showDialog(serializedData: String) {
        showDialogFromFragment(serializedData)
    }

    override fun showBottomSheet(serializedData: String) {

    }

    override fun navigateToUrl(url: String) {

    }

    override fun handleActionFromDialog(dialogButton: DialogButton) {
        // Button presses in a child dialog are passed to this fragment's controller by action id
        // and selection state.
        viewModelController.handleDialogAction(dialogButton.actionId, dialogButton.selected)
    }

    override fun handleBackDataFromDialog(serializedDataKey: String?, serializedData: String?) {

    }

    override fun navigateBackWithInterstitial(serializedDataKey: String?, serializedData: String?, adUnitId: String) {

    }

    private fun setDataForPreviousEntry(key: String, value: Any?) {
        // Writes into the saved state of the navigation back stack entry below this one; nothing
        // happens when there is no such entry.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(key, value)
    }

    protected fun <T : androidx.lifecycle.ViewModel> getViewModelController(requestedClass: KClass<T>): T {
        // Uses extraSerializedData, unlike the activity version, which passes null here.
        return AndroidViewModelProviderFactory.with(this, extraSerializedData).get(requestedClass.java)
    }

    protected fun <T : androidx.lifecycle.ViewModel> getViewModelController(requestedClass: KClass<T>, serializedData: String?): T {
        // Passes serializedData as given, null or blank included, with no fallback to the other
        // overload.
        return AndroidViewModelProviderFactory.with(this, serializedData).get(requestedClass.java)
    }
}
