/*
 * Wraps a RoundSubmitProgressResult so the whole object can be serialized to a JSON string with
 * kotlinx.serialization's default Json.
 */
package ca.renbedor.app.vmd.roundsubmitprogress

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class RoundSubmitBackData(val result: RoundSubmitProgressResult) {
    companion object {

    }

    fun toJson(): String = Json.encodeToString(this)

}
