/*
 * Room entity for the visual_search_content_pages table, keyed by id; the Converters class,
 * aliased as StringListTypeConverter, is registered for all fields so the two list columns can be
 * stored.
 */
package app.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.convert.Converters as StringListTypeConverter

/**
 * Both list columns are nullable, so callers must handle a null list apart from an empty one.
 */
@Entity(tableName = "visual_search_content_pages")
@TypeConverters(StringListTypeConverter::class)
data class VeldeNixContentPageEntity(
    @PrimaryKey val id: String,
    val codeName: String,
    val parentCodeName: String,
    val number: String,
    val title: String,
    val text: String,
    val relatedRuleCodename: String,
    val relatedRuleTitle: String,
    val languageId: String,
    val videoEntryIds: List<String>?,
    val diagramCarouselCodeNames: List<String>?
)
