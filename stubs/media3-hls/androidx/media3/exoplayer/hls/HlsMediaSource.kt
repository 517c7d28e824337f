// Stand-in for media3-exoplayer-hls's HlsMediaSource (not served here): its factory, a media3 MediaSource.Factory, hands the media item on to a progressive media source over the same data source.
package androidx.media3.exoplayer.hls

import androidx.media3.common.C
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource

class HlsMediaSource private constructor() {
    class Factory(dataSourceFactory: DataSource.Factory) : MediaSource.Factory by ProgressiveMediaSource.Factory(dataSourceFactory) {
        override fun getSupportedTypes(): IntArray = intArrayOf(C.CONTENT_TYPE_HLS)
    }
}
