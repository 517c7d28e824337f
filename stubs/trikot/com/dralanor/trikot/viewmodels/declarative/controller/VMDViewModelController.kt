// Stand-in for the missing trikot viewmodels-declarative library (written from this project's callers).
package com.dralanor.trikot.viewmodels.declarative.controller

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * The platform side a view model controller asks to navigate.
 */
interface VMDNavigationDelegate

/**
 * Owns a screen's view model for as long as the screen lives (an AndroidX ViewModel, so it
 * survives configuration changes); its [cancellableManager] is cancelled when it is cleared.
 */
abstract class VMDViewModelController<VM : VMDViewModel, N : VMDNavigationDelegate> : androidx.lifecycle.ViewModel() {
    val cancellableManager: CancellableManager = CancellableManager()

    /**
     * Set by the screen while it is shown, null otherwise.
     */
    var navigationDelegate: N? = null

    abstract val viewModel: VM

    private var hasAppeared = false

    /**
     * Called once, when the controller is made for its screen.
     */
    open fun onCreate() {}

    /**
     * Called each time the screen shows; runs [onAppearFirst] the first time and
     * [onAppearSubsequent] after that.
     */
    open fun onAppear() {
        if (!hasAppeared) {
            hasAppeared = true
            onAppearFirst()
        } else {
            onAppearSubsequent()
        }
    }

    protected open fun onAppearFirst() {}

    protected open fun onAppearSubsequent() {}

    /**
     * Called each time the screen stops showing.
     */
    open fun onDisappear() {}

    override fun onCleared() {
        cancellableManager.cancel()
        super.onCleared()
    }
}

/**
 * Builds the view model controllers; ViewModelActivity looks up, on the application's factory,
 * the method that returns the requested controller class.
 */
interface VMDViewModelControllerFactory
