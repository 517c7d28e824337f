/*
 * Base bottom sheet that connects a subclass's data binding to a view model controller and
 * registers itself as that controller's navigation delegate. onCreateView binds the view model and
 * a lifecycle wrapper into the layout, onResume reports each appearance, and onDestroy clears the
 * delegate and unbinds. Subclasses supply both the controller and the binding.
 */
package ca.renbedor.app.common.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import ca.renbedor.app.BR
import com.dralanor.trikot.viewmodels.declarative.controller.factory.AndroidViewModelProviderFactory
import ca.renbedor.app.common.extension.extraSerializedData
import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate
import ca.renbedor.app.viewmodels.base.BaseViewModelController
import ca.renbedor.app.viewmodels.base.ToastStyle

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ViewModel

import kotlin.reflect.KClass

abstract class ViewModelBottomSheetDialogFragment<NavigationDelegate : BaseNavigationDelegate, VM : ViewModel> : BottomSheetDialogFragment(), BaseNavigationDelegate {

    protected abstract val viewModelController: BaseViewModelController<NavigationDelegate, VM>
    /**
     * Must be ready before onCreateView, which reads it and returns its root as the view.
     */
    protected abstract val binding: ViewDataBinding

    private lateinit var lifecycleOwnerWrapper: LifecycleOwnerWrapper

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding.setVariable(BR.viewModel, viewModelController.viewModel)
        binding.lifecycleOwner = this
        // A new wrapper is made on each view creation; reading it before onCreateView throws.
        lifecycleOwnerWrapper = LifecycleOwnerWrapper(this)
        binding.setVariable(BR.lifecycleOwnerWrapper, lifecycleOwnerWrapper)
        // Always true, since the class implements BaseNavigationDelegate; the cast to
        // NavigationDelegate is unchecked, so a subclass must implement that type itself.
        if (this is BaseNavigationDelegate) {
            viewModelController.navigationDelegate = this as NavigationDelegate
        }
        return binding.root
    }

    override fun onDestroy() {
        // Cleared first so the controller holds no reference to the destroyed fragment.
        viewModelController.navigationDelegate = null
        binding.unbind()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first.
        viewModelController.viewAppeared()
    }

    protected fun <T : androidx.lifecycle.ViewModel> getViewModelController(requestedClass: KClass<T>): T {
        return AndroidViewModelProviderFactory.with(this, extraSerializedData).get(requestedClass.java)
    }

    private fun <T : androidx.lifecycle.ViewModel> getViewModelController(requestedClass: KClass<T>, serializedData: String?): T {
        return AndroidViewModelProviderFactory.with(this, serializedData).get(requestedClass.java)
    }

    /**
     * The navigation callbacks do nothing unless a subclass overrides them.
     */
    override fun navigateBack(serializedDataKey: String?, serializedData: String?, handleAfterDismiss: Boolean) {
    }

    override fun navigateBackWithInterstitial(serializedDataKey: String?, serializedData: String?, adUnitId: String) {
    }

    override fun navigateToUrl(url: String) {
    }

    override fun showDialog(serializedData: String) {
    }

    override fun showToast(message: String, style: ToastStyle) {
    }
}
