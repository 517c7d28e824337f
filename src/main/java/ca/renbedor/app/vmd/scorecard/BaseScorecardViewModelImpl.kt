/*
 * Holds a scorecard screen's content as one observable property that can be set directly or fed
 * from a publisher. The content delegate is created lazily and seeded with the initial value from
 * the constructor. It is also registered in the property mapping under the content property's
 * name, so lookups by name reach the same delegate the accessor uses.
 */
package ca.renbedor.app.vmd.scorecard

import ca.renbedor.app.vmd.common.VMDScreenViewModelImpl
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDPublishedProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.published
import org.reactivestreams.Publisher

abstract class BaseScorecardViewModelImpl(
    contentInitialValue: ScorecardContent,
    cancellableManager: CancellableManager
) : VMDScreenViewModelImpl(cancellableManager),
    ScorecardViewModel {
    private val contentDelegate by lazy { published(contentInitialValue, this) }
    override var content by contentDelegate

    /**
     * Copies the parent's mapping before adding content, so inherited entries stay and the
     * parent's map is not changed.
     */
    override val propertyMapping: Map<String, VMDPublishedProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().apply {
            this[ScorecardViewModel::content.name] = contentDelegate
        }
    }

    fun bindContent(publisher: Publisher<ScorecardContent>) {
        updatePropertyPublisher(::content, cancellableManager, publisher)
    }

    /**
     * Does the same as bindContent, using the same property and cancellable manager.
     */
    fun bind(content: Publisher<ScorecardContent>) {
        updatePropertyPublisher(::content, cancellableManager, content)
    }

    fun publisherForContent(): Publisher<ScorecardContent> = publisherForProperty(::content)
}
