/*
 * Builds the create-post screen from a title, a close button, a message field, an animated media
 * list and a post button, and `bind` wires them together. `mediasPublisher` feeds the media list,
 * which always starts with an add-media tile. It also supplies the medias sent with each post.
 * Tapping post tracks an analytics event and calls `createPostUseCase`, then either navigates back
 * or shows an error toast on `uiQueue`. Button actions and list bindings are only set inside
 * `bind`, so the screen does nothing until `bind` is called.
 */
package ca.renbedor.app.vmd.createpost

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.extensions.animateExceptFirstValue
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.Media
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.createpost.CreatePostUseCase
import ca.renbedor.app.viewmodels.base.ToastStyle
import ca.renbedor.app.viewmodels.score.roundsummary.subviewmodel.RoundSummaryMediaItem
import ca.renbedor.app.viewmodels.score.roundsummary.subviewmodel.RoundSummaryMediaViewModelImpl
import ca.renbedor.app.vmd.common.GolfTextFieldViewModel
import ca.renbedor.app.vmd.common.GolfTextFieldViewModelImpl
import ca.renbedor.app.vmd.common.VMDListViewModelAnimatableImpl
import ca.renbedor.app.vmd.common.VMDLoadingButtonViewModelImpl
import ca.renbedor.app.vmd.common.VMDScreenViewModelImpl

import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.declarative.PublishedSubClass
import com.dralanor.trikot.viewmodels.declarative.animation.VMDAnimation
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardReturnKeyType
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardType
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithImage

import java.util.Locale

import org.reactivestreams.Publisher

@PublishedSubClass(superClass = VMDScreenViewModelImpl::class)
class CreatePostViewModelImpl(
    private val i18N: I18N,
    private val mediasPublisher: Publisher<List<Media>>,
    private val addMediaAction: () -> Unit,
    private val deleteMediaAction: (Media) -> Unit,
    private val createPostUseCase: CreatePostUseCase,
    private val uiQueue: TrikotDispatchQueue,
    cancellableManager: CancellableManager
) : BaseCreatePostViewModelImpl(
    cancellableManager = cancellableManager
), CreatePostViewModel {

    override val screenName: String = "CreatePost"

    override val closeButton = buttonWithImage(VMDGolfImageResource.NAV_CLOSE_ICON_LIGHT)

    override val title = VMDComponents.Text.withContent(i18N.get(KWordTranslation.CREATE_POST_TITLE), cancellableManager = cancellableManager)
    /**
     * The field's text both enables the post button and becomes the post body.
     */
    override val messageTextField = GolfTextFieldViewModelImpl(cancellableManager = cancellableManager).apply {
        this.placeholder = i18N.get(KWordTranslation.CREATE_POST_MESSAGE_PLACEHOLDER)
        this.keyboardType = VMDKeyboardType.Default
        this.keyboardReturnKeyType = VMDKeyboardReturnKeyType.Default
    }

    override val mediaItems = VMDListViewModelAnimatableImpl<RoundSummaryMediaItem>(
        cancellableManager = cancellableManager
    )

    /**
     * The label is uppercased with `Locale.ROOT`, so the result does not depend on the device's
     * locale case rules.
     */
    override val postButton = VMDLoadingButtonViewModelImpl<VMDTextImagePairContent>(
        cancellableManager = cancellableManager,
        defaultContent = VMDTextImagePairContent(
            text = i18N.get(KWordTranslation.CREATE_POST_BUTTON).uppercase(Locale.ROOT),
            image = VMDGolfImageResource.SUBMIT_POST_ICON
        )
    )

    /**
     * `navigationDelegate` is a provider called at tap time, so whichever delegate is current then
     * is used. A null result turns the navigation into a no-op.
     */
    fun bind(navigationDelegate: () -> CreatePostNavigationDelegate?) {
        closeButton.setAction {
            uiQueue.dispatch {
                navigationDelegate()?.navigateBack()
            }
        }

        postButton.run {
            // The button is enabled only while the message is non-empty: an empty message disables
            // it. A single space enables it, because `isNotEmpty` does not trim.
            this.bindEnabled(
                messageTextField.publisherForProperty(GolfTextFieldViewModel::text)
                    .map { it.isNotEmpty() }
            )
            this.setAction {
                this.isLoading = true
                // `mediasPublisher` is turned into a promise, so the post uses the media list the
                // promise resolves with when the button is tapped. `isLoading` stays true until
                // the use case settles.
                Promise.from(mediasPublisher)
                    .onSuccess { medias ->
                        AnalyticsConfiguration.analyticsManager.trackEvent(
                            event = AnalyticsEvents.clickPostStatus,
                            parameters = mapOf(
                                "videoCount" to medias.filter { it.mediaType == Media.Type.VIDEO }.size,
                                "pictureCount" to medias.filter { it.mediaType == Media.Type.IMAGE }.size
                            )
                        )
                        // The counts only include videos and images. For example, 2 videos and 1
                        // image send `videoCount` 2 and `pictureCount` 1.
                        createPostUseCase.createPost(
                            body = messageTextField.text,
                            medias = medias
                        ).onSuccess {
                            // Navigation and the error toast are dispatched to `uiQueue`, whatever
                            // thread the promise callback arrives on.
                            uiQueue.dispatch {
                                navigationDelegate()?.navigateBack()
                            }
                        }.onError {
                            uiQueue.dispatch {
                                navigationDelegate()?.showToast(
                                    message = i18N.get(KWordTranslation.CREATE_POST_ERROR_MESSAGE),
                                    style = ToastStyle.ERROR
                                )
                            }
                        }.finally_ {
                            // This runs after either success or error, so the loading state is
                            // cleared in both cases.
                            this.isLoading = false
                        }
                    }
            }
        }

        // Each emission rebuilds the whole list, with the add-media tile first and then one item
        // per media. For example, 3 medias give 4 items. The first emission is shown without
        // animation and later ones use a tween.
        this.mediaItems.bindElementsAnimated(
            mediasPublisher.map { mediaList ->
                    listOf(
                        RoundSummaryMediaViewModelImpl.buildAddMediaItem(i18N, true, cancellableManager) {
                            addMediaAction()
                        }
                    ) + mediaList.map { media ->
                        RoundSummaryMediaViewModelImpl.buildMediaItem(
                            cancellableManager,
                            media,
                            {
                                // Each delete lambda captures its own media, so a tap passes
                                // exactly that item to `deleteMediaAction`.
                                deleteMediaAction(media)
                            },
                            null
                        )
                    }
                }.animateExceptFirstValue(
                animation = VMDAnimation.Tween()
            )
        )
    }
}
