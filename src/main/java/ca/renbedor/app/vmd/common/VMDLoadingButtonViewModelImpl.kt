/*
 * A loading button whose flag is a published property that starts false and is listed under
 * "isLoading". The flag can be set from a publisher and linked to the button's enabled state.
 */
package ca.renbedor.app.vmd.common

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDPublishedProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.published
import org.reactivestreams.Publisher

class VMDLoadingButtonViewModelImpl<C : VMDContent>(
    cancellableManager: CancellableManager,
    defaultContent: C
) : VMDLoadingButtonViewModel<C>(cancellableManager, defaultContent) {

    private val isLoadingDelegate = published(false, this)
    override var isLoading by isLoadingDelegate

    /**
     * Adds the loading delegate to the inherited name-to-property map so it can be found by name.
     */
    override val propertyMapping: Map<String, VMDPublishedProperty<*>> by lazy {
        super.propertyMapping + ("isLoading" to isLoadingDelegate)
    }

    /**
     * Each emitted value replaces isLoading, and the subscription is tied to cancellableManager.
     */
    fun bindLoading(publisher: Publisher<Boolean>) {
        updatePropertyPublisher(
            ::isLoading,
            cancellableManager,
            publisher
        )
    }

    /**
     * Enabled follows the inverse of the flag: loading true disables the button and false enables
     * it.
     */
    fun bindEnabledToLoading() {
        bindEnabled(
            publisherForProperty(::isLoading).map { isLoading ->
                !isLoading
            }
        )
    }
}
