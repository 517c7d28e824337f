/*
 * Wraps the decoded "Hole" list and converts it into a nested plain map.
 */
package ca.renbedor.app.model.igolf.gpsvectordata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IGolfHoles(
    @SerialName("Hole") val hole : List<IGolfHole>
) {
    fun toMap() : Map<String, Any> {
        return hashMapOf<String, Any>().apply {
            // Each hole converts itself through its own toMap, and an empty list stays empty.
            put("Hole", hole.map { hole -> hole.toMap() })
        }
    }
}
