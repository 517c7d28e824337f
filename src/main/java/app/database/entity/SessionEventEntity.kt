package app.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * paramName and paramValue are nullable, so an event may be stored with no parameter.
 */
@Entity(tableName = "session_events")
data class SessionEventEntity(
    @PrimaryKey val id: String,
    val timestampMillis: Long,
    val name: String,
    val paramName: String?,
    val paramValue : String?
)
