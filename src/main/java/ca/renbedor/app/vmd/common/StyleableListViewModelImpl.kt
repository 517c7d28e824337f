/*
 * A concrete styleable list whose style is a published property that starts at LIST. It is listed
 * under the "style" key and can be driven by a publisher.
 */
package ca.renbedor.app.vmd.common

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDPublishedProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.published
import org.reactivestreams.Publisher

class StyleableListViewModelImpl<out E : VMDIdentifiableContent>(
    cancellableManager: CancellableManager
) : StyleableListViewModel<E>(cancellableManager) {

    private val styleDelegate = published(StyleableListStyle.LIST, this)
    override var style by styleDelegate

    /**
     * Adds the style delegate to the inherited name-to-property map so the style can be looked up
     * by name with the other properties.
     */
    override val propertyMapping: Map<String, VMDPublishedProperty<*>> by lazy { super.propertyMapping + ("style" to styleDelegate) }

    /**
     * Each value the publisher emits replaces style, and the subscription is tied to
     * cancellableManager.
     */
    fun bindStyle(publisher: Publisher<StyleableListStyle>) {
        updatePropertyPublisher(
            ::style,
            cancellableManager,
            publisher
        )
    }
}
