/*
 * Abstract profile-summary view model that holds four observable values: a loading flag, a
 * city-and-province text, private info content and a cancel-request button. Each value lives in a
 * lazily built published delegate, and propertyMapping registers that same delegate under a string
 * key. Callers can feed a value from a Publisher through the bind methods, or read it back as a
 * Publisher through the publisherFor methods. Subclasses pass the starting values and the
 * CancellableManager in the constructor.
 */
package ca.renbedor.app.vmd.profile.summary

import ca.renbedor.app.vmd.common.VMDLoadingButtonViewModel
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.published
import org.reactivestreams.Publisher

abstract class BaseProfileSummaryViewModelImpl(
    isLoadingInitialValue: Boolean,
    cityAndProvinceInitialValue: String? = null,
    privateInfoInitialValue: VMDTextImagePairContent? = null,
    cancelRequestButtonInitialValue: VMDLoadingButtonViewModel<VMDImageContent>? = null,
    cancellableManager: CancellableManager
) : VMDViewModelImpl(cancellableManager), ProfileSummaryViewModel {
    /**
     * Each delegate is kept in its own lazy field, so the property and propertyMapping share the
     * same delegate object; the view model itself is passed to published as the owner.
     */
    private val isLoadingDelegate by lazy { published(isLoadingInitialValue, this) }
    override var isLoading by isLoadingDelegate

    private val cityAndProvinceDelegate by lazy { published(cityAndProvinceInitialValue, this) }
    override var cityAndProvince by cityAndProvinceDelegate

    private val privateInfoDelegate by lazy { published(privateInfoInitialValue, this) }
    override var privateInfo by privateInfoDelegate

    private val cancelRequestButtonDelegate by lazy { published(cancelRequestButtonInitialValue, this) }
    override var cancelRequestButton by cancelRequestButtonDelegate

    /**
     * Copies the parent's mapping and adds the four delegates under keys spelled like the property
     * names; a key the parent already has would be overwritten by put.
     */
    override val propertyMapping by lazy {
        super.propertyMapping.toMutableMap().apply {
            put("isLoading", isLoadingDelegate)
            put("cityAndProvince", cityAndProvinceDelegate)
            put("privateInfo", privateInfoDelegate)
            put("cancelRequestButton", cancelRequestButtonDelegate)
        }
    }

    /**
     * Each single bind gives updatePropertyPublisher a reference to the property and this view
     * model's cancellableManager, so incoming values are written through the property's setter.
     */
    fun bindIsLoading(publisher: Publisher<Boolean>) {
        updatePropertyPublisher(this::isLoading, cancellableManager, publisher)
    }

    fun bindCityAndProvince(publisher: Publisher<String?>) {
        updatePropertyPublisher(this::cityAndProvince, cancellableManager, publisher)
    }

    fun bindPrivateInfo(publisher: Publisher<VMDTextImagePairContent?>) {
        updatePropertyPublisher(this::privateInfo, cancellableManager, publisher)
    }

    fun bindCancelRequestButton(publisher: Publisher<VMDLoadingButtonViewModel<VMDImageContent>?>) {
        updatePropertyPublisher(this::cancelRequestButton, cancellableManager, publisher)
    }

    /**
     * Does the same four bindings as the bindX methods in one call, in the order isLoading,
     * cityAndProvince, privateInfo, cancelRequestButton.
     */
    fun bind(
        isLoading: Publisher<Boolean>,
        cityAndProvince: Publisher<String?>,
        privateInfo: Publisher<VMDTextImagePairContent?>,
        cancelRequestButton: Publisher<VMDLoadingButtonViewModel<VMDImageContent>?>
    ) {
        updatePropertyPublisher(this::isLoading, cancellableManager, isLoading)
        updatePropertyPublisher(this::cityAndProvince, cancellableManager, cityAndProvince)
        updatePropertyPublisher(this::privateInfo, cancellableManager, privateInfo)
        updatePropertyPublisher(this::cancelRequestButton, cancellableManager, cancelRequestButton)
    }

    /**
     * Each publisherFor method hands the matching property reference to publisherForProperty and
     * returns its result with the property's own type.
     */
    fun publisherForIsLoading(): Publisher<Boolean> = publisherForProperty(this::isLoading)
    fun publisherForCityAndProvince(): Publisher<String?> = publisherForProperty(this::cityAndProvince)
    fun publisherForPrivateInfo(): Publisher<VMDTextImagePairContent?> = publisherForProperty(this::privateInfo)
    fun publisherForCancelRequestButton(): Publisher<VMDLoadingButtonViewModel<VMDImageContent>?> = publisherForProperty(this::cancelRequestButton)
}
