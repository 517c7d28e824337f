/*
 * Holds the five observable values of a round-socials screen: a share button, an action navigation
 * button, whether the send-comment button shows, a ready-to-execute-open-action flag and optional
 * loading content. Each value is a delegated property backed by a lazily built published delegate,
 * and the same delegate is also registered under the property's name in propertyMapping. Values
 * can be set directly or fed from a Publisher through the bind functions, and read as a Publisher
 * through the publisherFor functions.
 */
package ca.renbedor.app.vmd.roundSocials

import ca.renbedor.app.vmd.common.VMDScreenViewModelImpl
import ca.renbedor.app.vmd.createpost.LoadingViewContent
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDPublishedProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.published
import org.reactivestreams.Publisher

/**
 * The five initial values only seed the delegates. The two booleans have no default, while the
 * three nullable values default to null.
 */
abstract class BaseRoundSocialsViewModelImpl(
    shareButtonInitialValue: VMDButtonViewModel<VMDImageContent>? = null,
    actionNavigationButtonInitialValue: VMDButtonViewModel<VMDImageContent>? = null,
    sendCommentButtonVisibleInitialValue: Boolean,
                                             readyToExecuteOpenActionInitialValue: Boolean,
                                             loadingViewInitialValue: LoadingViewContent? = null,
    cancellableManager: CancellableManager
) : VMDScreenViewModelImpl(cancellableManager), RoundSocialsViewModel {
    /**
     * Built on first use and then reused, so the property and its propertyMapping entry share one
     * delegate instance.
     */
    private val shareButtonDelegate by lazy {
        published(shareButtonInitialValue, this)
    }
    override var shareButton: VMDButtonViewModel<VMDImageContent>? by shareButtonDelegate
    private val actionNavigationButtonDelegate by lazy {
        published(actionNavigationButtonInitialValue, this)
    }
    override var actionNavigationButton: VMDButtonViewModel<VMDImageContent>? by actionNavigationButtonDelegate
    /**
     * The readyToExecuteOpenAction and loadingView delegates below follow the same lazy pattern.
     */
    private val sendCommentButtonVisibleDelegate by lazy {
        published(sendCommentButtonVisibleInitialValue, this)
    }
    override var sendCommentButtonVisible: Boolean by sendCommentButtonVisibleDelegate
    private val readyToExecuteOpenActionDelegate by lazy {
        published(readyToExecuteOpenActionInitialValue, this)
    }
    override var readyToExecuteOpenAction: Boolean by readyToExecuteOpenActionDelegate
    private val loadingViewDelegate by lazy {
        published(loadingViewInitialValue, this)
    }
    override var loadingView: LoadingViewContent? by loadingViewDelegate

    /**
     * Computed once, on first access. It copies the parent's mapping and adds one entry per
     * delegate, keyed by the property name as written. Any parent key with the same name is
     * replaced by the delegate from this class.
     */
    override val propertyMapping: Map<String, VMDPublishedProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().apply {
            put("shareButton", shareButtonDelegate)
            put("actionNavigationButton", actionNavigationButtonDelegate)
            put("sendCommentButtonVisible", sendCommentButtonVisibleDelegate)
            put("readyToExecuteOpenAction", readyToExecuteOpenActionDelegate)
            put("loadingView", loadingViewDelegate)
        }
    }

    /**
     * Each bind function passes the property reference, this view model's cancellableManager and
     * the given publisher to updatePropertyPublisher.
     */
    fun bindShareButton(publisher : Publisher<VMDButtonViewModel<VMDImageContent>?>) = updatePropertyPublisher(this::shareButton, cancellableManager, publisher)

    fun bindActionNavigationButton(publisher : Publisher<VMDButtonViewModel<VMDImageContent>?>) = updatePropertyPublisher(this::actionNavigationButton, cancellableManager, publisher)

    fun bindSendCommentButtonVisible(publisher : Publisher<Boolean>) = updatePropertyPublisher(this::sendCommentButtonVisible, cancellableManager, publisher)

    fun bindReadyToExecuteOpenAction(publisher : Publisher<Boolean>) = updatePropertyPublisher(this::readyToExecuteOpenAction, cancellableManager, publisher)

    fun bindLoadingView(publisher : Publisher<LoadingViewContent?>) = updatePropertyPublisher(this::loadingView, cancellableManager, publisher)

    /**
     * Binds all five properties, one per publisher, in the order of the parameters.
     */
    fun bind(
        shareButton: Publisher<VMDButtonViewModel<VMDImageContent>?>,
        actionNavigationButton: Publisher<VMDButtonViewModel<VMDImageContent>?>,
        sendCommentButtonVisible: Publisher<Boolean>,
        readyToExecuteOpenAction: Publisher<Boolean>,
        loadingView: Publisher<LoadingViewContent?>
    ) {
        bindShareButton(shareButton)
        bindActionNavigationButton(actionNavigationButton)
        bindSendCommentButtonVisible(sendCommentButtonVisible)
        bindReadyToExecuteOpenAction(readyToExecuteOpenAction)
        bindLoadingView(loadingView)
    }

    /**
     * Each publisherFor function returns publisherForProperty for the matching property reference.
     */
    fun publisherForShareButton(): Publisher<VMDButtonViewModel<VMDImageContent>?> = publisherForProperty(this::shareButton)

    fun publisherForActionNavigationButton(): Publisher<VMDButtonViewModel<VMDImageContent>?> = publisherForProperty(this::actionNavigationButton)

    fun publisherForSendCommentButtonVisible(): Publisher<Boolean> = publisherForProperty(this::sendCommentButtonVisible)

    fun publisherForReadyToExecuteOpenAction(): Publisher<Boolean> = publisherForProperty(this::readyToExecuteOpenAction)

    fun publisherForLoadingView(): Publisher<LoadingViewContent?> = publisherForProperty(this::loadingView)
}
