/*
 * Four flags that VideoPlayer's update step applies to the PlayerView each time it runs; as a data
 * class, two configs with the same flags are equal.
 */
package io.dralevia.compose.video.controller

/**
 * Which buttons the player's controller shows.
 */
data class VideoPlayerControllerConfig(
    val showSubtitleButton: Boolean,
    val showBackTrackButton: Boolean,
    val showNextTrackButton: Boolean,
    val showFullScreenButton: Boolean,
) {
    companion object {
        /**
         * Every button shown.
         */
        val default = VideoPlayerControllerConfig(
            showSubtitleButton = true,
            showBackTrackButton = true,
            showNextTrackButton = true,
            showFullScreenButton = true,
        )
    }
}
