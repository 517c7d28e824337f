/*
 * Selectable button whose isSelected is stored in a published property that starts false. The flag
 * can be set directly or bound to a publisher. It is also added to the inherited property mapping
 * under "isSelected", so it is exposed alongside the parent's properties.
 */
package ca.renbedor.app.vmd.components

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDPublishedProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.published
import org.reactivestreams.Publisher

class VMDSelectableButtonViewModelImpl<C: VMDContent>
(
    content: C,
    cancellableManager: CancellableManager
): VMDSelectableButtonViewModel<C>(content, cancellableManager)
{
    private val selectedDelegate: VMDPublishedProperty<Boolean> = published(false, this)

    override var isSelected by selectedDelegate

    fun bindSelected(publisher: Publisher<Boolean>) {
        // The publisher drives isSelected, and the subscription is registered with this view
        // model's cancellableManager.
        updatePropertyPublisher(this::isSelected, cancellableManager, publisher)
    }

    /**
     * The mapping is built lazily from a mutable copy of the parent's map, so the parent's map is
     * left unchanged and only gains the extra entry here.
     */
    override val propertyMapping: Map<String, VMDPublishedProperty<out Any?>> by lazy {
        super.propertyMapping.toMutableMap().apply {
            this["isSelected"] = selectedDelegate
        }
    }
}
