/*
 * Builds the media section of a round summary: an optional description plus an animated list that
 * starts with an optional add-media tile and then holds one tile per media item. The constructor
 * maps every list emitted by the mediaItems publisher into tiles through the two companion
 * builders, so the list is rebuilt each time a new media list arrives. canEditMedia fixes the mode
 * once. In edit mode the description and add tile appear and tiles get delete buttons; otherwise
 * tiles only answer taps. Every built component shares the passed CancellableManager.
 */
package ca.renbedor.app.viewmodels.score.roundsummary.subviewmodel

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.extensions.animateExceptFirstValue
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.Media
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.vmd.common.VMDListViewModelAnimatableImpl

import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.declarative.animation.VMDAnimation
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text

import org.reactivestreams.Publisher

class RoundSummaryMediaViewModelImpl(
    i18N: I18N,
    canEditMedia: Boolean,
    mediaItems: Publisher<List<Media>>,
    addMedia: () -> Unit,
    deleteMedia: (Media) -> Unit,
    tapMedia: (Media) -> Unit,
    cancellableManager: CancellableManager
) : VMDViewModelImpl(cancellableManager), RoundSummaryMediaViewModel {
    companion object {
        /**
         * Remote media shows thumbnailUrl, falling back to url, and leaves localPath null; Local
         * media uses thumbnailFilePath, falling back to filePath, and leaves imageRemote null. The
         * play icon depends only on a thumbnail being present, so a Remote with a url but no
         * thumbnailUrl gets an image and no play icon. The delete button is built only when
         * deleteAction is non-null.
         */
        fun buildMediaItem(
            cancellableManager: CancellableManager,
            mediaViewData: Media,
            deleteAction: (() -> Unit)?,
            tapAction: (() -> Unit)?
        ) = RoundSummaryMediaItem.Media(
            imageRemote = (mediaViewData as? Media.Remote)?.thumbnailUrl?.let {
                VMDComponents.Image.remote(
                    url = it,
                    placeholderImageResource = VMDGolfImageResource.LOADING_PLACE_HOLDER_LIGHT,
                    cancellableManager = cancellableManager
                )
            } ?: (mediaViewData as? Media.Remote)?.url?.let {
                VMDComponents.Image.remote(
                    url = it,
                    placeholderImageResource = VMDGolfImageResource.LOADING_PLACE_HOLDER_LIGHT,
                    cancellableManager = cancellableManager
                )
            },
            localPath = (mediaViewData as? Media.Local)?.thumbnailFilePath
                ?: (mediaViewData as? Media.Local)?.filePath,
            deleteButton = deleteAction?.let { action ->
                VMDComponents.Button.withImage(
                    ca.renbedor.app.resource.VMDGolfImageResource.DELETE_MEDIA_ICON,
                    cancellableManager,
                ) {
                    setAction(action)
                }
            },
            playIcon = (mediaViewData as? Media.Remote)?.thumbnailUrl?.let {
                VMDGolfImageResource.PLAY_VIDEO_ICON
            } ?: (mediaViewData as? Media.Local)?.thumbnailFilePath?.let {
                VMDGolfImageResource.PLAY_VIDEO_ICON
            },
            tapAction = tapAction,
            identifier = mediaViewData.uniqueId
        )

        /**
         * hasNoMedias picks both the identifier and the label. With an empty media list the tile
         * is "ADD_MEDIA_NO_MEDIA" with the translated text. With one or more items it is
         * "ADD_MEDIA" and shows only the icon, so the two looks carry different identifiers.
         */
        fun buildAddMediaItem(
            i18N: I18N,
            hasNoMedias: Boolean,
            cancellableManager: CancellableManager,
            tapAction: () -> Unit
        ) = RoundSummaryMediaItem.AddMedia(
            identifier = if (hasNoMedias) "ADD_MEDIA_NO_MEDIA" else "ADD_MEDIA",
            button = VMDButtonViewModelImpl(
                cancellableManager,
                AddMediaContent(
                    text = (i18N.get(KWordTranslation.ROUND_SUMMARY_MEDIA_ADD_MEDIA_BUTTON)).takeIf { hasNoMedias },
                    image = VMDGolfImageResource.ADD_MEDIA_ICON
                )
            ).apply {
                setAction {
                    // The click is tracked, with no properties, before the caller's tapAction
                    // runs.
                    AnalyticsConfiguration.analyticsManager.trackEvent(
                        AnalyticsEvents.clickAddMediaRoundSummary,
                        emptyMap()
                    )

                    tapAction.invoke()
                }
            }
        )
    }

    /**
     * Present only in edit mode; read-only summaries get null.
     */
    override val description: VMDTextViewModelImpl? = text {
        text = i18N.get(KWordTranslation.ROUND_SUMMARY_MEDIA_ADD_DESCRIPTION)
    }.takeIf { canEditMedia }

    override val items: VMDListViewModel<RoundSummaryMediaItem> = VMDListViewModelAnimatableImpl<RoundSummaryMediaItem>(cancellableManager).apply {
        // Each emission is turned into a fresh immutable list of tiles, and the mapped stream is
        // bound through animateExceptFirstValue with a Tween animation.
        bindElementsAnimated(mediaItems.map { mediaElements ->
            mutableListOf<RoundSummaryMediaItem>().apply {
                // Added before the media tiles, so in edit mode the add tile is always the first
                // element.
                if (canEditMedia) {
                    add(buildAddMediaItem(i18N, mediaElements.isEmpty(), cancellableManager, addMedia))
                }

                // Each tile's lambdas capture their own media, so deleteMedia and tapMedia receive
                // the exact Media that produced the tile. Delete and tap are exclusive: edit mode
                // gives a delete action and no tap, and read-only gives a tap and no delete.
                mediaElements.forEach { media ->
                    add(
                        buildMediaItem(
                            cancellableManager = cancellableManager,
                            mediaViewData = media,
                            deleteAction = if (canEditMedia) {
                                {
                                    deleteMedia(media)
                                }
                            } else null,
                            tapAction = if (canEditMedia) {
                                null
                            } else {
                                {
                                    tapMedia(media)
                                }
                            }
                        )
                    )
                }
            }.toList()
        }.animateExceptFirstValue(VMDAnimation.Tween()))
    }
}
