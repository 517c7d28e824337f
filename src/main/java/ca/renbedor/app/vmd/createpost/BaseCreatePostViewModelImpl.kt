/*
 * Supplies the loading-view state shared by create-post screen view models and publishes it so
 * observers see each change. A lazily built published delegate backs the property and is also
 * added to the property mapping under the name loadingView. Both bind and bindLoadingView route a
 * publisher's emissions into that property through the screen's cancellable manager.
 */
package ca.renbedor.app.vmd.createpost

import ca.renbedor.app.vmd.common.VMDScreenViewModelImpl
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDPublishedProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.published
import org.reactivestreams.Publisher

abstract class BaseCreatePostViewModelImpl(
    loadingViewInitialValue: LoadingViewContent? = null,
    cancellableManager: CancellableManager
) : VMDScreenViewModelImpl(cancellableManager), CreatePostViewModel {
    private val loadingViewDelegate: VMDPublishedProperty<LoadingViewContent?> by lazy { published(loadingViewInitialValue, this) }
    override var loadingView: LoadingViewContent? by loadingViewDelegate

    override val propertyMapping by lazy {
        super.propertyMapping.toMutableMap().apply {
            put("loadingView", loadingViewDelegate)
        }
    }

    /**
     * Does the same work as bindLoadingView; either entry point may be used.
     */
    fun bind(
        loadingView: Publisher<LoadingViewContent?>
    ) {
        updatePropertyPublisher(::loadingView, cancellableManager, loadingView)
    }

    fun bindLoadingView(publisher: Publisher<LoadingViewContent?>) {
        updatePropertyPublisher(::loadingView, cancellableManager, publisher)
    }

    fun publisherForLoadingView() = publisherForProperty(::loadingView)
}
