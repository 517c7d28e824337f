package veldenix

import android.text.Html
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemVideoDescriptionBinding
import app.extensions.formatMinutesSeconds
import app.extensions.loadImage
import app.extensions.stripEmptyParagraphs
import app.media.ContentItem
import com.google.android.material.shape.CornerFamily
import com.garmelia.android.rulesofgolf.common.R

/**
 * ViewHolder for video content items with thumbnail and duration.
 *
 * @property binding View binding for video thumbnail item
 */
class VideoViewHolder(
    val binding: ItemVideoDescriptionBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Binds video item data to the view.
     *
     * @param item Video content to display
     * @param onClick Callback invoked with video ID when clicked
     */
    fun bind(item: ContentItem.Video, onClick: ((String) -> Unit)?) {
        with(binding) {
            // Round only the top corners of the thumbnail
            val corner = thumbnailImage.resources.getDimension(R.dimen.common_radius)
            // Builds on the existing shape model so other corners keep their styling.
            thumbnailImage.shapeAppearanceModel = thumbnailImage.shapeAppearanceModel
                .toBuilder()
                .setTopLeftCorner(CornerFamily.ROUNDED, corner)
                .setTopRightCorner(CornerFamily.ROUNDED, corner)
                .build()

            // A malformed URL string still yields a Uri; only image loading can fail.
            thumbnailImage.loadImage(item.thumbnailUrl.toUri())

            // Remove empty paragraphs from HTML description
            val cleanDescription = item.description.stripEmptyParagraphs()
            // Legacy mode keeps block elements separated by blank lines as in older Android.
            descriptionText.text = Html.fromHtml(cleanDescription, Html.FROM_HTML_MODE_LEGACY)
            // Hidden when the description is empty after stripping empty paragraphs, so no blank
            // gap remains.
            descriptionText.isVisible = cleanDescription.isNotEmpty()

            // Converts seconds to a minutes and seconds label, for example 125 seconds to two
            // minutes and five.
            durationText.text = item.durationInSeconds.formatMinutesSeconds()

            // A null callback makes the click a no-op while the item stays clickable.
            root.setOnClickListener { onClick?.invoke(item.videoId) }
        }
    }
}
