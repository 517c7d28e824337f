/*
 * Sealed, so VideoPlayer's conversion can match both cases exhaustively. A storage item keeps its
 * Uri as given, while a network item's URL string is parsed there.
 */
package io.dralevia.compose.video.uri

import android.net.Uri

/**
 * A video for the player: a file on the device or a URL on the network, with its MIME type (the
 * type picks the container, e.g. "application/x-mpegURL" for an HLS playlist).
 */
sealed class VideoPlayerMediaItem {
    abstract val mimeType: String

    data class StorageMediaItem(
        val storageUri: Uri,
        override val mimeType: String,
    ) : VideoPlayerMediaItem()

    data class NetworkMediaItem(
        val mediaUrl: String,
        override val mimeType: String,
    ) : VideoPlayerMediaItem()
}
