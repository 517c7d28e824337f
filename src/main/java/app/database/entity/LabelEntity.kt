/*
 * Room entity for the labels table, keyed by id.
 */
package app.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A plain class, not a data class, so two instances with equal fields are not equal.
 */
@Entity(tableName = "labels")
class LabelEntity(
    @PrimaryKey val id: String,
    val name: String,
    val count: Int
)
