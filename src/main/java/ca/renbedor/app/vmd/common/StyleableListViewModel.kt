/*
 * An abstract list view model that adds a layout style, so a list's elements and its LIST or GRID
 * presentation are held together.
 */
package ca.renbedor.app.vmd.common

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent

@Suppress("FunctionName")
abstract class StyleableListViewModel<out E : VMDIdentifiableContent>(
    cancellableManager: CancellableManager
) : VMDListViewModelImpl<E>(cancellableManager) {

    /**
     * Subclasses decide how the style is stored and updated.
     */
    abstract val style: StyleableListStyle
}
