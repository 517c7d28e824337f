/*
 * Room entity for the visual_search_annotations table, keyed by id, with its type kept as a plain
 * string.
 */
package app.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "visual_search_annotations")
data class VeldeNixAnnotationEntity(
    @PrimaryKey val id: String,
    val codeName: String,
    val title: String,
    val languageId: String,
    val type: String
)
