/*
 * Room entity for the preferences table, keyed by id, not by key, so key is not unique.
 */
package app.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "preferences")
class PreferenceEntity(
    @PrimaryKey val id: String,
    val key: String,
    val value: String,
    val categoryType: String,
    val languageId: String
)
