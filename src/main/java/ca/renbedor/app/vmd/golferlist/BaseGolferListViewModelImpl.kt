/*
 * Abstract base view model for the golfer list screen. It keeps selectedTabIndex as a published
 * property, can feed it from a Publisher or expose it as one, and registers it in propertyMapping
 * under "selectedTabIndex".
 */
package ca.renbedor.app.vmd.golferlist

import ca.renbedor.app.vmd.common.VMDScreenViewModelImpl
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDPublishedProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.published
import org.reactivestreams.Publisher

abstract class BaseGolferListViewModelImpl(
        selectedTabIndexInitialValue: Int,
        cancellableManager: CancellableManager
) : VMDScreenViewModelImpl(cancellableManager), GolferListViewModel {

    /**
     * Created on first access from the constructor's initial value. This one delegate both backs
     * selectedTabIndex and is the entry stored in propertyMapping.
     */
    private val selectedTabIndexDelegate by lazy { published(selectedTabIndexInitialValue, this) }
    override var selectedTabIndex by selectedTabIndexDelegate

    fun bindSelectedTabIndex(publisher: Publisher<Int>) {
        updatePropertyPublisher(::selectedTabIndex, cancellableManager, publisher)
    }

    /**
     * Behaves the same as bindSelectedTabIndex, handing the publisher and cancellableManager to
     * updatePropertyPublisher.
     */
    fun bind(selectedTabIndex: Publisher<Int>) {
        updatePropertyPublisher(::selectedTabIndex, cancellableManager, selectedTabIndex)
    }

    fun publisherForSelectedTabIndex(): Publisher<Int> {
        return publisherForProperty(::selectedTabIndex)
    }

    /**
     * Works on a mutable copy, so the parent's map is left as is. A "selectedTabIndex" key from
     * the parent would be replaced.
     */
    override val propertyMapping: Map<String, VMDPublishedProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().apply {
            this["selectedTabIndex"] = selectedTabIndexDelegate
        }
    }

}
