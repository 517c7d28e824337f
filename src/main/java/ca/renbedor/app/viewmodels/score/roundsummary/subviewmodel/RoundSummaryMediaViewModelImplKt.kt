/*
 * Builds a static RoundSummaryMediaViewModel for previews, with no publisher or animation
 * involved. hasMedia decides whether three fixed remote image items exist, and canEditMedia
 * decides whether they get delete buttons and whether the description and add tile appear. The
 * media tiles reuse RoundSummaryMediaViewModelImpl.buildMediaItem, so they are built the same way
 * as live ones. The add tile and description are written by hand with literal text instead of
 * translations.
 */
package ca.renbedor.app.viewmodels.score.roundsummary.subviewmodel

import ca.renbedor.app.model.Media
import ca.renbedor.app.resource.VMDGolfImageResource

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text

fun RoundSummaryMediaViewModelPreview(
    canEditMedia: Boolean = true,
    hasMedia: Boolean = true
): RoundSummaryMediaViewModel {
    val cancellableManager = com.dralanor.trikot.streams.cancellable.CancellableManager()

    // In edit mode a no-op lambda is passed so delete buttons are drawn but do nothing. In
    // read-only mode null removes them.
    val deleteAction: (() -> Unit)? = when (canEditMedia) {
        true -> {
            {}
        }
        false -> null
    }

    val mediaItems = if (hasMedia) {
        // Every preview item is a Remote image with a distinct uniqueId and a null tapAction, so
        // no tile reacts to taps.
        listOf(
            RoundSummaryMediaViewModelImpl.buildMediaItem(
                cancellableManager = cancellableManager,
                mediaViewData = Media.Remote(
                    mediaType = Media.Type.IMAGE,
                    uniqueId = "preview-media-1",
                    url = "https://picsum.photos/800/1200",
                    thumbnailUrl = "https://picsum.photos/800/1200"
                ),
                deleteAction = deleteAction,
                tapAction = null
            ),
            RoundSummaryMediaViewModelImpl.buildMediaItem(
                cancellableManager = cancellableManager,
                mediaViewData = Media.Remote(
                    mediaType = Media.Type.IMAGE,
                    uniqueId = "preview-media-2",
                    url = "https://picsum.photos/800/800",
                    thumbnailUrl = "https://picsum.photos/800/800"
                ),
                deleteAction = deleteAction,
                tapAction = null
            ),
            RoundSummaryMediaViewModelImpl.buildMediaItem(
                cancellableManager = cancellableManager,
                mediaViewData = Media.Remote(
                    mediaType = Media.Type.IMAGE,
                    uniqueId = "preview-media-3",
                    url = "https://picsum.photos/1200/800",
                    thumbnailUrl = "https://picsum.photos/1200/800"
                ),
                deleteAction = deleteAction,
                tapAction = null
            )
        )
    } else {
        emptyList()
    }

    // Built directly rather than through buildAddMediaItem, so no action or analytics event is
    // attached and the identifier stays "ADD_MEDIA" in both cases.
    val addMediaItem = RoundSummaryMediaItem.AddMedia(
        identifier = "ADD_MEDIA",
        button = VMDButtonViewModelImpl(
            cancellableManager,
            AddMediaContent(
                text = "Add photos/videos".takeIf { mediaItems.isNotEmpty() },
                image = VMDGolfImageResource.ADD_MEDIA_ICON
            )
        )
    )

    return object : VMDViewModelImpl(cancellableManager), RoundSummaryMediaViewModel {
        // Hard-coded text instead of an i18N lookup; it is kept only when canEditMedia is true, as
        // in the live view model.
        override val description: VMDTextViewModelImpl? = text {
            text = "Add photos or videos to your summary. Videos can be 60 seconds long and will automatically trim if they’re longer."
        }.takeIf { canEditMedia }

        // A plain list whose elements are assigned once, so it never updates or animates.
        override val items = VMDListViewModelImpl<RoundSummaryMediaItem>(cancellableManager).apply {
            // Puts the add tile first in edit mode, matching the order the live view model
            // produces.
            elements = if (canEditMedia) {
                listOf(addMediaItem) + mediaItems
            } else {
                mediaItems
            }
        }
    }
}
