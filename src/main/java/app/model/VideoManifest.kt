/*
 * Pairs a video URL with its list of subtitles as a value object. Equality and hashing use both
 * properties, so manifests with the same URL and the same subtitles in the same order compare
 * equal.
 */
package app.model

class VideoManifest(val url: String, val subtitles: List<Subtitle>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoManifest) return false

        if (url != other.url) return false
        if (subtitles != other.subtitles) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + subtitles.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoManifest(url=$url, subtitles=$subtitles)"
    }
}
