// Stand-in for media3-exoplayer-hls's HlsMediaSource (not served here): its factory hands the media item on to a progressive media source over the same data source.
package androidx.media3.exoplayer.hls

import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource

class HlsMediaSource private constructor() {
    class Factory(private val dataSourceFactory: DataSource.Factory) {
        fun createMediaSource(mediaItem: MediaItem): MediaSource =
            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
    }
}
