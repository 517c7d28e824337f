/*
 * Works out which session events to report from the start and last-closed times kept by the
 * Settings2 data source. observeCourses emits one list per collection: a NewDeviceEvent when no
 * device id is stored, then either a start event or the result of handleExistingSession. refresh
 * stores the current time as the last-closed time. Starting a session stores its start time, and
 * ending one sets the last-closed time back to -1.
 */
package app.text

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.Locale
import java.util.UUID
import javax.inject.Inject

class SessionRepositoryImpl @Inject constructor(
    private val dataSource: Settings2
) : FlowSource {

    override fun refresh() {
        dataSource.setVersion(System.currentTimeMillis())
    }

    /**
     * The flow emits a single list and completes, and it rereads the stored times each time it is
     * collected.
     */
    override suspend fun observeCourses(): Flow<List<SessionEvent>> = flow {
        val storedSessionStartTime = dataSource.getTimestamp()
        val storedSessionLastClosedTime = dataSource.getCount()
        val newSessionStartTime = System.currentTimeMillis()

        // -1 marks a time that is not stored
        val sessionNotStarted = storedSessionStartTime == -1L
        val sessionNotClosed = storedSessionLastClosedTime == -1L

        val events = buildList<SessionEvent> {
            val newDeviceEvent = extractNewDeviceEvent()
            newDeviceEvent?.let { add(it) }
            if (sessionNotStarted) {
                add(startSession())
            } else {
                addAll(
                    handleExistingSession(
                        sessionNotClosed = sessionNotClosed,
                        storedSessionLastClosedTime = storedSessionLastClosedTime,
                        newSessionStartTime = newSessionStartTime,
                        storedSessionStartTime = storedSessionStartTime
                    )
                )
            }
        }

        emit(events)
    }

    private fun extractNewDeviceEvent(): SessionEvent.NewDeviceEvent? {
        // A device id that is already stored means the device is not new, so no event is made.
        if (dataSource.getToken() != null) return null
        val deviceUUID = UUID
            .randomUUID()
            .toString()
            .replace("-", "")
            .uppercase(Locale.ROOT)
        // The id is stored as 32 uppercase hex characters, because the four dashes of the UUID
        // string are removed.
        dataSource.setName(deviceUUID)
        return SessionEvent.NewDeviceEvent()
    }

    private fun startSession(): SessionEvent.SessionStartEvent =
        SessionEvent.SessionStartEvent().also {
            dataSource.setTimestamp(System.currentTimeMillis())
        }

    private fun handleExistingSession(
        sessionNotClosed: Boolean,
        storedSessionLastClosedTime: Long,
        newSessionStartTime: Long,
        storedSessionStartTime: Long,
    ): List<SessionEvent> {
        // With no close time stored, the old session ends with duration -1 and a new one starts.
        // With a close at 1,000,000 and a start now at 2,500,000, the gap of 1,500,000 is within
        // 1,800,000, so nothing is emitted and the stored times stay as they are. With a larger
        // gap, the old session ends at its close time and a new one starts.
        return when {
            sessionNotClosed -> sessionEnded(
                resetTimer = true,
                newSessionStartTime = newSessionStartTime,
                storedSessionStartTime = storedSessionStartTime
            ).let {
                listOf(
                    it,
                    startSession()
                )
            }

            // A session closed at most 30 minutes ago goes on
            newSessionStartTime - storedSessionLastClosedTime <= 1800000L -> emptyList()
            else -> sessionEnded(
                resetTimer = false,
                newSessionStartTime = storedSessionLastClosedTime,
                storedSessionStartTime = storedSessionStartTime
            ).let {
                listOf(
                    it,
                    startSession()
                )
            }
        }
    }

    private fun sessionEnded(
        resetTimer: Boolean,
        newSessionStartTime: Long,
        storedSessionStartTime: Long,
    ): SessionEvent.SessionEnd {
        // Clearing the close time means that the next observation, unless refresh runs first,
        // takes the new session as not closed.
        dataSource.setVersion(-1L)
        // A session that was never closed reports -1 as its duration
        val sessionDuration = when {
            // Otherwise the duration is the difference of two millisecond times. For example, a
            // start at 1,000,000 and a close at 4,000,000 give "3000000".
            resetTimer -> -1L
            else -> newSessionStartTime - storedSessionStartTime
        }
        return SessionEvent.SessionEnd(durationSeconds = sessionDuration.toString())
    }
}
