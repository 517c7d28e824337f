/*
 * Base for the More screen view model that keeps membershipSection as a published property,
 * starting from the given initial value. The property is registered under the name
 * "membershipSection" in propertyMapping. It can be fed from a publisher, with the subscription
 * tied to the cancellable manager, or read back as a publisher.
 */
package ca.renbedor.app.vmd.more

import ca.renbedor.app.vmd.common.VMDScreenViewModelImpl
import ca.renbedor.app.vmd.more.subviewmodel.MoreMembershipContent
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDPublishedProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.published
import org.reactivestreams.Publisher

abstract class BaseMoreViewModelImpl(
    membershipSectionInitialValue: MoreMembershipContent,
    cancellableManager: CancellableManager
) :
    VMDScreenViewModelImpl(cancellableManager),
    MoreViewModel {
    private val membershipSectionDelegate: VMDPublishedProperty<MoreMembershipContent> by lazy {
        published(membershipSectionInitialValue, this)
    }
    override var membershipSection by membershipSectionDelegate

    /**
     * Built on first access, this copies the inherited mapping and adds the delegate, so lookups
     * by that name reach this property.
     */
    override val propertyMapping by lazy {
        super.propertyMapping.toMutableMap().also {
            it["membershipSection"] = membershipSectionDelegate
        }
    }

    fun bindMembershipSection(publisher: Publisher<MoreMembershipContent>) =
        updatePropertyPublisher(::membershipSection, cancellableManager, publisher)

    fun bind(membershipSection: Publisher<MoreMembershipContent>) =
        updatePropertyPublisher(this::membershipSection, cancellableManager, membershipSection)

    fun publisherForMembershipSection(): Publisher<MoreMembershipContent> =
        publisherForProperty(::membershipSection)

}
