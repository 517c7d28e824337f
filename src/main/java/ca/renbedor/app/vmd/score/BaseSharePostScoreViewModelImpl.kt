/*
 * Holds the nullable share-score data as a published property that starts at the given initial
 * value. It registers that property under the key "sharePostScoreData" and lets subclasses feed it
 * from a publisher or observe it as one.
 */
package ca.renbedor.app.vmd.score

import ca.renbedor.app.usecase.score.sharescore.SharePostScoreViewData
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDPublishedProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.published
import org.reactivestreams.Publisher

abstract class BaseSharePostScoreViewModelImpl(
    sharePostScoreDataInitialValue: SharePostScoreViewData? = null,
    cancellableManager: CancellableManager
) : VMDViewModelImpl(cancellableManager), SharePostScoreViewModel {

    /**
     * Lazy, so one delegate is created and shared by the property accessor and the mapping below.
     */
    private val sharePostScoreDataDelegate by lazy { published(sharePostScoreDataInitialValue, this) } 
    override var sharePostScoreData: SharePostScoreViewData? by sharePostScoreDataDelegate

    override val propertyMapping: Map<String, VMDPublishedProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().apply {
            // The key must match the property name, and the parent's entries are kept.
            put("sharePostScoreData", sharePostScoreDataDelegate )
        }
    }

    fun bindSharePostScoreData(publisher: Publisher<SharePostScoreViewData>) { updatePropertyPublisher(::sharePostScoreData, cancellableManager, publisher) }

    /**
     * Same effect as bindSharePostScoreData, with the subscription tied to cancellableManager.
     */
    fun bind(sharePostScoreData: Publisher<SharePostScoreViewData>) {
        updatePropertyPublisher(this::sharePostScoreData, cancellableManager, sharePostScoreData)
    }

    fun publisherForSharePostScoreData(): Publisher<SharePostScoreViewData?> { return  publisherForProperty(::sharePostScoreData) }

}
