/*
 * Shows a password change dialog whose layout is data-bound to the view model of a controller
 * obtained from the provider factory. onCreateView styles the window, binds the view model and a
 * lifecycle wrapper, registers the dialog as navigation delegate and wires the close button. Of
 * the delegate callbacks, only success toasts and going back do anything.
 */
package ca.renbedor.app.more

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment

import com.dralanor.trikot.viewmodels.declarative.controller.factory.AndroidViewModelProviderFactory
import ca.renbedor.app.common.snackbar.GolfSnackbar
import ca.renbedor.app.databinding.ChangePasswordDialogFragmentBinding
import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate
import ca.renbedor.app.viewmodels.base.ToastStyle
import ca.renbedor.app.viewmodels.tab.more.ChangePasswordDialogViewModelController

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

class ChangePasswordDialogFragment : DialogFragment(), BaseNavigationDelegate {
    private lateinit var lifecycleOwnerWrapper: LifecycleOwnerWrapper

    private val viewModelController: ChangePasswordDialogViewModelController by lazy {
        AndroidViewModelProviderFactory.with(this, null).get(ChangePasswordDialogViewModelController::class.java)
    }

    private val binding: ChangePasswordDialogFragmentBinding by lazy {
        ChangePasswordDialogFragmentBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.apply {
            // A transparent window background leaves only the layout's own drawing visible; the
            // title feature must be requested before the dialog's content is set, which is why it
            // happens here.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        // Data binding variable ids for the view model and the lifecycle owner wrapper
        binding.setVariable(6, viewModelController.viewModel)
        binding.lifecycleOwner = this
        // Assigned before its first read, since this lateinit field would throw if accessed before
        // onCreateView ran.
        lifecycleOwnerWrapper = LifecycleOwnerWrapper(this)
        binding.setVariable(3, lifecycleOwnerWrapper)
        (this as? BaseNavigationDelegate)?.let { viewModelController.navigationDelegate = it }
        binding.close.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun navigateToUrl(url: String) {
        // Not implemented
    }

    override fun showToast(message: String, style: ToastStyle) {
        when (style) {
            ToastStyle.SUCCESS -> {
                // Anchored to the parent fragment's view rather than the dialog; with no parent
                // fragment or no view, nothing is shown, and every other style is dropped.
                parentFragment?.view?.let { GolfSnackbar.make(it, style, message).show() }
            }
            else -> { }
        }
    }

    override fun navigateBack(serializedDataKey: String?, serializedData: String?, handleAfterDismiss: Boolean) {
        // The key, data and dismiss-handling arguments are ignored; going back only closes the
        // dialog.
        dismiss()
    }

    override fun showDialog(serializedData: String) {
        // Not implemented
    }

    override fun showBottomSheet(serializedData: String) {
        // Not implemented
    }

    override fun navigateBackWithInterstitial(serializedDataKey: String?, serializedData: String?, adUnitId: String) {
        // Not implemented
    }
}
