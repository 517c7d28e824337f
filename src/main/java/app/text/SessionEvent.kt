/*
 * Describes a session event by its name, optional string parameters, creation time in milliseconds
 * and a random UUID id. Each subclass fixes the name, and SessionEnd also carries its duration as
 * its one parameter.
 */
package app.text

import java.util.UUID

open class SessionEvent(
    val name: String,
    val params: Map<String, String>? = null,
    val timestamp: Long = System.currentTimeMillis(),
    val id: String = UUID.randomUUID().toString()
) {

    class NewDeviceEvent : SessionEvent(name = "new_device")

    class SessionStartEvent : SessionEvent(name = "session_began")
    data class SessionEnd(val durationSeconds: String) : SessionEvent(
        name = "session_ended",
        params = mapOf("duration" to durationSeconds)
    )
}
