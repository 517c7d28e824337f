/*
 * A list view model whose elements can be fed together with an optional animation for how the
 * change is shown.
 */
package ca.renbedor.app.vmd.common

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.animation.VMDAnimation
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import kotlin.Pair
import org.reactivestreams.Publisher

open class VMDListViewModelAnimatableImpl<out E : VMDIdentifiableContent>(cancellableManager: CancellableManager) : VMDListViewModelImpl<E>(cancellableManager) {
    fun bindElementsAnimated(publisher: Publisher<Pair<List<@UnsafeVariance E>, VMDAnimation?>>) {
        updateAnimatedPropertyPublisher(::elements, cancellableManager, publisher)
    }
}
