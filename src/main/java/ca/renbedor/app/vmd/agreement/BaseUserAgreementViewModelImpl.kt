/*
 * Holds the current page of the user agreement flow as a published property that views can
 * observe. The delegate is built lazily and added under the key currentPage to a copy of the
 * parent's propertyMapping, which is how the property becomes visible by name. bindCurrentPage and
 * bind both feed that same property from a publisher, and publisherForCurrentPage exposes its
 * changes.
 */
package ca.renbedor.app.vmd.agreement

import ca.renbedor.app.vmd.common.VMDScreenViewModelImpl
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDPublishedProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.published
import org.reactivestreams.Publisher

abstract class BaseUserAgreementViewModelImpl(
    currentPageInitialValue: UserAgreementPage,
    cancellableManager: CancellableManager
): VMDScreenViewModelImpl(cancellableManager), UserAgreementViewModel {
    private val currentPageDelegate: VMDPublishedProperty<UserAgreementPage> by lazy {
        published(currentPageInitialValue, this)
    }
    override var currentPage by currentPageDelegate

    override val propertyMapping by lazy {
        super.propertyMapping.toMutableMap().apply {
            this["currentPage"] = currentPageDelegate
        }
    }

    fun bindCurrentPage(publisher: Publisher<UserAgreementPage>) {
        updatePropertyPublisher(::currentPage, cancellableManager, publisher)
    }

    /**
     * Has the same effect as bindCurrentPage under another name. Binding both would feed one
     * property from two publishers.
     */
    fun bind(currentPage: Publisher<UserAgreementPage>) {
        updatePropertyPublisher(this::currentPage, cancellableManager, currentPage)
    }

    fun publisherForCurrentPage() = publisherForProperty(::currentPage)
}
