// Stand-in for the missing trikot viewmodels-declarative library (written from this project's callers).
package com.dralanor.trikot.viewmodels.declarative.controller

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.dralanor.trikot.viewmodels.declarative.controller.factory.AndroidViewModelProviderFactory
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import kotlin.reflect.KClass

/**
 * An activity showing the view model of its [viewModelController]; the activity is the
 * controller's navigation delegate while it lives, and tells it when the screen shows and hides.
 */
abstract class ViewModelActivity<VMC : VMDViewModelController<VM, N>, VM : VMDViewModel, N : VMDNavigationDelegate> :
    FragmentActivity() {

    abstract val viewModelController: VMC

    val viewModel: VM
        get() = viewModelController.viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        (this as? N)?.let { viewModelController.navigationDelegate = it }
    }

    override fun onResume() {
        super.onResume()
        viewModelController.onAppear()
    }

    override fun onPause() {
        viewModelController.onDisappear()
        super.onPause()
    }

    override fun onDestroy() {
        if (viewModelController.navigationDelegate === this) {
            viewModelController.navigationDelegate = null
        }
        super.onDestroy()
    }

    /**
     * The controller of [requestedClass] for this activity, made the first time from the
     * application's controller factory.
     */
    protected fun <T : ViewModel> getViewModelController(requestedClass: KClass<T>, serializedData: String? = null): T =
        AndroidViewModelProviderFactory.with(this, serializedData).get(requestedClass.java)
}
