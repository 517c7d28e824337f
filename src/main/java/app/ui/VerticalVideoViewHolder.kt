/*
 * Fills the vertical video card with the title, a thumbnail from its URL with a placeholder
 * drawable, and the formatted duration, and sends the video's id to the listener when the card is
 * tapped.
 */
package app.ui

import android.net.Uri
import app.extensions.TimeFormatter
import app.extensions.loadImage
import app.model.Video
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.databinding.ViewholderVerticalVideoBinding

class VerticalVideoViewHolder(
    private val binding: ViewholderVerticalVideoBinding
) : VideoViewHolder(binding.root) {
    override fun bind(
        video: Video,
        onVideoClickListener: (video: String) -> Unit
    ) {
        binding.videoTitleTv.text = video.title
        binding.videoThumbnail.loadImage(Uri.parse(video.thumbnailUrl), R.drawable.video_placeholder_background)
        binding.videoDurationTv.text = TimeFormatter.formatDuration(video.durationSeconds)
        // Setting the listener on every bind overwrites the one from the card's previous video.
        binding.root.setOnClickListener {
            onVideoClickListener(video.id)
        }

    }
    companion object {

    }
}
