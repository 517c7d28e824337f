/*
 * Room entity for the video_thumbnails table, keyed by id, with an index and an optional caption.
 */
package app.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A plain class, not a data class, so two instances with equal fields are not equal and there is
 * no copy.
 */
@Entity(tableName = "video_thumbnails")
class VideoThumbnailEntity(
    @PrimaryKey val id: String,
    val sectionId: String,
    val entryId: String,
    val thumbnailUrl: String,
    val title: String,
    val index: Int,
    val caption: String?
)
