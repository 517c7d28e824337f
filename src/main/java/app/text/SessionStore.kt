/*
 * Implements Settings2 on SharedPreferences and the session event DAO. The two stored times read
 * back as -1 when absent. The device id reads back as null when it is missing or empty. Session
 * events are stored as entities that hold at most one parameter name and value.
 */
package app.text

import android.content.SharedPreferences
import app.database.entity.SessionEventEntity
import app.quiz.data.SettingDao
import timber.log.Timber
import javax.inject.Inject

/**
 * Local store of "sessions" data: times and the device UUID in [SharedPreferences],
 * session events in the session event DAO.
 */
class SessionStore @Inject constructor(
    private val preferences: SharedPreferences,
    private val sessionEventDao: SettingDao,
) : Settings2 {

    override fun getTimestamp(): Long =
        preferences.getLong("SESSION_START_TIME_MILLIS", -1L)

    /**
     * apply updates the in-memory preferences at once and writes them to disk in the background.
     */
    override fun setTimestamp(timestamp: Long) =
        preferences.edit().putLong("SESSION_START_TIME_MILLIS", timestamp).apply()

    override fun getCount(): Long =
        preferences.getLong("SESSION_LAST_CLOSED_TIME_MILLIS", -1L)

    override fun setVersion(timestamp: Long) =
        preferences.edit().putLong("SESSION_LAST_CLOSED_TIME_MILLIS", timestamp).apply()

    /**
     * The destructuring follows the entity's component order of id, timestamp, type, parameter
     * name and parameter value. A parameter map is rebuilt only when both the name and the value
     * are non-null.
     */
    override fun getCourses(): List<SessionEvent> =
        sessionEventDao.getAll()
            .map { (id, timestamp, type, parameterName, parameterValue) ->
                SessionEvent(
                    name = type,
                    timestamp = timestamp,
                    params = if (parameterName != null && parameterValue != null) mapOf(parameterName to parameterValue) else null,
                    id = id
                )
            }

    override fun addCourse(sessionEvent: SessionEvent) {
        val params = sessionEvent.params

        // Only the first parameter pair is stored and any others are dropped. A SessionEnd has
        // exactly one pair.
        val parameterName = params?.keys?.firstOrNull()
        val parameterValue = params?.values?.firstOrNull()
        sessionEventDao.insert(
            SessionEventEntity(sessionEvent.id, sessionEvent.timestamp, sessionEvent.name, parameterName, parameterValue)
        )
    }

    override fun setCourse(sessionEvent: SessionEvent) {
        Timber.e("Delete item with id ${sessionEvent.id}")
        sessionEventDao.deleteByLanguage(sessionEvent.id)
    }

    /**
     * An empty stored id counts as absent, so a new device event would be made again.
     */
    override fun getToken(): String? =
        preferences.getString("KEY_DEVICE_UUID", null)?.takeIf { it.isNotEmpty() }

    override fun setName(deviceUUID: String) =
        preferences.edit().putString("KEY_DEVICE_UUID", deviceUUID).apply()
}
