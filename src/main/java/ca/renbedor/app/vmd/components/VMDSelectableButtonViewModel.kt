/*
 * Abstract base for buttons that carry a selection flag. It passes content and manager to the
 * button implementation, manager first, and leaves a read-only isSelected for subclasses to
 * supply.
 */
package ca.renbedor.app.vmd.components

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent

abstract class VMDSelectableButtonViewModel<C: VMDContent>
(
    content: C,
    cancellableManager: CancellableManager
): VMDButtonViewModelImpl<C>(cancellableManager, content)
{
    abstract val isSelected: Boolean
}
