/*
 * Loads the manifest for the activity's video and drives the player screen from each state the use
 * case emits. invoke takes the view model and video id from the activity and hands every emitted
 * Result to a private collector. Loading shows the progress bar. Error hides it and shows the
 * error view. Success with a manifest builds a MediaItem, with its subtitle tracks, for the
 * activity's player. Idle and any other state change nothing, and a Success carrying null leaves
 * the progress bar as it was.
 */
package app.session2

import androidx.core.net.toUri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import com.garmelia.android.rulesofgolf.common.presentation.videoplayer.StreamAmgVideoPlayerActivity
import app.extensions.ViewVisibility.hide
import app.extensions.ViewVisibility.show
import kotlinx.coroutines.flow.FlowCollector
import app.model.Result2 as Result
import app.model.VideoManifest

class ObserveManifestCoroutine(private val activity: StreamAmgVideoPlayerActivity) {
    private class ManifestStateCollector(private val activity: StreamAmgVideoPlayerActivity) :
        FlowCollector<Result<VideoManifest?>> {
        override suspend fun emit(value: Result<VideoManifest?>) {
            when (value) {
                !is Result.Idle -> { // Avoid doing anything for the Result.Idle state
                    when (value) {
                        is Result.Error -> {
                            hide(activity.binding.progressBar) // Hide the progress bar
                            activity.showError() // Show error view
                        }

                        Result.Loading -> {
                            show(activity.binding.progressBar) // Show the progress bar
                        }

                        is Result.Success -> value.data?.let { manifest ->
                            val subtitleConfigurations = manifest.subtitles.map { subtitle ->
                                MediaItem.SubtitleConfiguration.Builder(subtitle.url.toUri())
                                    .setMimeType(subtitle.format).apply {
                                        setLanguage(subtitle.language)
                                        // Only subtitles marked as selected get the default flag,
                                        // so the player can pick them at start; all other tracks
                                        // stay available but unflagged.
                                        if (subtitle.isSelected) {
                                            setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                                        }
                                    }
                                    .build()
                            }
                            val mediaItem = MediaItem.Builder()
                                .setUri(manifest.url)
                                .setSubtitleConfigurations(subtitleConfigurations)
                                .build()
                            // The player is nullable: when it is null the item is dropped, but the
                            // progress bar below is still hidden.
                            activity.player?.setMediaItem(mediaItem)
                            hide(activity.binding.progressBar) // Hide the progress bar
                        }

                        else -> Unit
                    }
                }

                else -> Unit // Do nothing for the Result.Idle state
            }
        }
    }

    suspend operator fun invoke() {
        val viewModel: VideoPlayerViewModel = activity.viewModel
        val videoId: String = activity.videoId
        // collect suspends until the flow completes or the calling coroutine is cancelled.
        viewModel.manifestUseCase.execute(videoId).collect(ManifestStateCollector(activity))
    }
}
