/*
 * A Fragment base class that forwards its lifecycle to a view model controller. Between
 * onViewCreated and onDestroyView, the fragment registers itself as the controller's navigation
 * delegate. Between onResume and onPause, the controller is told the screen has appeared.
 * Subclasses supply only the controller; viewModel always reads the controller's current one.
 */
package ca.renbedor.app.common

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.dralanor.trikot.viewmodels.declarative.controller.VMDNavigationDelegate
import com.dralanor.trikot.viewmodels.declarative.controller.VMDViewModelController
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * A fragment showing the view model of its [viewModelController] (the fragment form of
 * ViewModelActivity); the fragment is the controller's navigation delegate while its view lives,
 * and tells it when the screen shows and hides.
 */
abstract class ViewModelFragmentActivity<VMC : VMDViewModelController<VM, N>, VM : VMDViewModel, N : VMDNavigationDelegate> :
    Fragment() {

    abstract val viewModelController: VMC

    /**
     * Read through the controller on each access, so it always matches the controller's current
     * view model.
     */
    val viewModel: VM
        get() = viewModelController.viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast is unchecked; the fragment becomes the controller's delegate once its view
        // exists.
        @Suppress("UNCHECKED_CAST")
        (this as? N)?.let { viewModelController.navigationDelegate = it }
    }

    override fun onResume() {
        super.onResume()
        // onAppear follows super.onResume and onDisappear precedes super.onPause, so the
        // controller sees the screen as shown only while the fragment is resumed.
        viewModelController.onAppear()
    }

    override fun onPause() {
        viewModelController.onDisappear()
        super.onPause()
    }

    override fun onDestroyView() {
        // The delegate is cleared only while it still points to this fragment, so a delegate that
        // another screen set in the meantime is kept.
        if (viewModelController.navigationDelegate === this) {
            viewModelController.navigationDelegate = null
        }
        super.onDestroyView()
    }
}
