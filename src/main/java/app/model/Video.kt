/*
 * Holds a video's ids, thumbnail, title, duration in seconds and optional course area.
 */
package app.model

data class Video(
    val id: String,
    val entryId: String,
    val thumbnailUrl: String,
    val title: String,
    val durationSeconds: Int,
    val areaInCourse: String?
)
