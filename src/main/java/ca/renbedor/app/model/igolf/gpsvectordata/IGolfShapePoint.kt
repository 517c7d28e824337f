/*
 * Holds one decoded "Points" string and returns it under that same key in a plain map.
 */
package ca.renbedor.app.model.igolf.gpsvectordata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IGolfShapePoint(
    @SerialName("Points") val points: String
) {
    fun toMap() : Map<String, Any> {
        return hashMapOf<String, Any>().apply {
            // The string goes in unparsed.
            put("Points", points)
        }
    }
}
