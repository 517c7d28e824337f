/*
 * Hosts a Media3 PlayerView in Compose through AndroidView. The player is built and prepared in
 * remember and released by a DisposableEffect keyed on it. Its data source comes from
 * dataSourceFactory, and each item becomes a MediaItem carrying its URI and MIME type.
 */
package io.dralevia.compose.video

import android.content.Context
import androidx.annotation.OptIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import io.dralevia.compose.video.cache.VideoPlayerCacheManager
import io.dralevia.compose.video.controller.VideoPlayerControllerConfig
import io.dralevia.compose.video.uri.VideoPlayerMediaItem

/**
 * Plays the media items in order in a player view with its controller. Network items are read
 * through the shared cache once [VideoPlayerCacheManager.initialize] has run. The player is
 * released when the composable leaves the composition.
 */
@OptIn(UnstableApi::class)
@Composable
fun VideoPlayer(
    modifier: Modifier = Modifier,
    mediaItems: List<VideoPlayerMediaItem>,
    autoPlay: Boolean = false,
    playerControllerConfig: VideoPlayerControllerConfig = VideoPlayerControllerConfig.default,
) {
    val context = LocalContext.current
    // Keyed on mediaItems alone, so an equal list keeps the same player. autoPlay and context are
    // read only when a player is built, so changing autoPlay later does not affect an existing
    // player.
    val player = remember(mediaItems) {
        ExoPlayer.Builder(context)
            .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory(context)))
            .build()
            .apply {
                setMediaItems(mediaItems.map { it.toMediaItem() })
                playWhenReady = autoPlay
                prepare()
            }
    }

    // When a new list yields a new player, the old effect is disposed and releases the old player,
    // so only one player stays alive.
    DisposableEffect(player) {
        onDispose { player.release() }
    }

    // factory runs once per view; update runs after it and again on recomposition, reapplying the
    // player and config to the same PlayerView.
    AndroidView(
        modifier = modifier,
        factory = { viewContext -> PlayerView(viewContext) },
        update = { playerView ->
            playerView.player = player
            playerView.setShowSubtitleButton(playerControllerConfig.showSubtitleButton)
            playerView.setShowPreviousButton(playerControllerConfig.showBackTrackButton)
            playerView.setShowNextButton(playerControllerConfig.showNextTrackButton)
            // The controller shows the full-screen button only while a listener is set.
            playerView.setFullscreenButtonClickListener(
                if (playerControllerConfig.showFullScreenButton) PlayerView.FullscreenButtonClickListener { } else null
            )
        },
    )
}

@OptIn(UnstableApi::class)
private fun dataSourceFactory(context: Context): androidx.media3.datasource.DataSource.Factory {
    val upstream = DefaultDataSource.Factory(context)
    // The cache is read when the player is built, so a player made before a cache exists reads
    // straight from upstream for as long as it is remembered.
    val cache = VideoPlayerCacheManager.cache ?: return upstream
    return CacheDataSource.Factory()
        .setCache(cache)
        .setUpstreamDataSourceFactory(upstream)
}

private fun VideoPlayerMediaItem.toMediaItem(): MediaItem {
    val uri = when (this) {
        is VideoPlayerMediaItem.StorageMediaItem -> storageUri
        is VideoPlayerMediaItem.NetworkMediaItem -> android.net.Uri.parse(mediaUrl)
    }
    return MediaItem.Builder().setUri(uri).setMimeType(mimeType).build()
}
