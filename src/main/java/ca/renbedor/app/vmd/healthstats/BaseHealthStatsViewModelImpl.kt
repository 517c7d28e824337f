/*
 * Keeps the nullable HealthStatsContent state for health stats view models and leaves title to
 * subclasses. A published delegate backs content and is registered in propertyMapping under the
 * property's name. The content can be driven by a bound publisher tied to the cancellable manager,
 * and observed through publisherForContent.
 */
package ca.renbedor.app.vmd.healthstats

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDPublishedProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.published
import org.reactivestreams.Publisher

abstract class BaseHealthStatsViewModelImpl(
    contentInitialValue: HealthStatsContent? = null,
    cancellableManager: CancellableManager,
) : VMDViewModelImpl(cancellableManager), HealthStatsViewModel {
    private val contentDelegate = published(contentInitialValue, this)
    override var content: HealthStatsContent? by contentDelegate

    /**
     * Copies the parent's mapping before adding content, so inherited entries stay and lookups by
     * name find this delegate.
     */
    override val propertyMapping: Map<String, VMDPublishedProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().apply {
            put(::content.name, contentDelegate)
        }
    }

    fun bindContent(publisher: Publisher<HealthStatsContent?>) {
        updatePropertyPublisher(::content, cancellableManager, publisher)
    }

    fun bind(content: Publisher<HealthStatsContent?>) {
        updatePropertyPublisher(::content, cancellableManager, content)
    }

    fun publisherForContent(): Publisher<HealthStatsContent?> {
        return publisherForProperty(::content)
    }
}
