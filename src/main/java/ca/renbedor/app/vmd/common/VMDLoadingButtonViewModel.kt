/*
 * An abstract button view model that adds a loading flag for subclasses to store and publish.
 */
package ca.renbedor.app.vmd.common

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent

/**
 * An extension of [VMDButtonViewModelImpl] with a loading state.
 */
@Suppress("FunctionName")
abstract class VMDLoadingButtonViewModel<C : VMDContent>(
    cancellableManager: CancellableManager,
    defaultContent: C
) : VMDButtonViewModelImpl<C>(cancellableManager, defaultContent) {
    /**
     * Implementations decide how this flag is stored and bound.
     */
    abstract val isLoading: Boolean
}
