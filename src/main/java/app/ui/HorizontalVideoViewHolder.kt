/*
 * Fills the horizontal video card with the title, a thumbnail loaded from its URL with a
 * placeholder, and the formatted duration; a click anywhere on the card sends the video's id to
 * the listener.
 */
package app.ui

import android.net.Uri
import app.extensions.TimeFormatter
import app.extensions.loadImage
import app.model.Video
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.databinding.ViewholderHorizontalVideoBinding

class HorizontalVideoViewHolder(
    private val binding: ViewholderHorizontalVideoBinding
) : VideoViewHolder(binding.root) {

    override fun bind(
        video: Video,
        onVideoClickListener: (video: String) -> Unit
    ) {
        binding.videoTitleTv.text = video.title
        binding.videoThumbnail.loadImage(Uri.parse(video.thumbnailUrl), R.drawable.video_placeholder_background)
        binding.videoDurationTv.text = TimeFormatter.formatDuration(video.durationSeconds)
        // Each bind replaces the earlier click listener, so a recycled card reports the video it
        // now shows.
        binding.root.setOnClickListener {
            onVideoClickListener(video.id)
        }

    }
    companion object {

    }
}
