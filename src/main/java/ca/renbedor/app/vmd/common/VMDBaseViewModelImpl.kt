/*
 * Splits appearance callbacks into a first-time hook and a hook for each later appearance, keeping
 * a flag between calls.
 */
package ca.renbedor.app.vmd.common

import com.dralanor.trikot.foundation.concurrent.AtomicReference
import com.dralanor.trikot.foundation.concurrent.setOrThrow
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl

/**
 * A common VMDViewModelImpl that supports onAppear and onDisappear screen states.
 */
abstract class VMDBaseViewModelImpl(
    cancellableManager: CancellableManager
) : VMDViewModelImpl(cancellableManager), VMDBaseViewModel {

    /**
     * Stays true until the first onAppear and is never reset, so an onDisappear does not make the
     * next appearance count as first.
     */
    private val firstOnAppear = AtomicReference(true)
    override fun onAppear() {
        // For calls 1, 2 and 3, this runs onAppearFirst once, then onAppearSubsequent twice.
        if (firstOnAppear.value) {
            firstOnAppear.setOrThrow(false)
            onAppearFirst()
        } else {
            onAppearSubsequent()
        }
    }

    override fun onDisappear() { }

    protected open fun onAppearFirst() { }

    protected open fun onAppearSubsequent() { }
}
