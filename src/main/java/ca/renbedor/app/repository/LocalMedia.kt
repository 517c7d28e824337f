/*
 * A sealed set of local media, Photo or Video, both exposing a path; only Video also carries a
 * thumbnail path.
 */
package ca.renbedor.app.repository

sealed interface LocalMedia {
    data class Photo(
        override val path: String
    ): LocalMedia

    data class Video(
        override val path: String,
        val thumbnailPath: String
    ): LocalMedia

    val path: String
}
