/*
 * Room entity for the video_info table, keyed by dbId rather than id.
 */
package app.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Since id is not the key, several rows may carry the same id, for example one per languageId.
 */
@Entity(tableName = "video_info")
data class VideoInfoEntity(
    @PrimaryKey val dbId: String,
    val id: String,
    val codeName: String,
    val languageId: String,
    val amgEntryId: String,
    val title: String
)
