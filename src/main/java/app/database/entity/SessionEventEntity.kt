/*
 * Room entity for the session_events table, holding an event name, its time in milliseconds and an
 * optional parameter.
 */
package app.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * paramName and paramValue are nullable separately; nothing here forces both to be set together.
 */
@Entity(tableName = "session_events")
data class SessionEventEntity(
    @PrimaryKey @JvmField val id: String,
    @JvmField val timestampMillis: Long,
    @JvmField val name: String,
    @JvmField val paramName: String?,
    @JvmField val paramValue : String?
)
