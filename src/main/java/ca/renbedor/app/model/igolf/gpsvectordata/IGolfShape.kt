/*
 * Wraps the decoded "Shape" list of points and converts it into a nested plain map.
 */
package ca.renbedor.app.model.igolf.gpsvectordata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IGolfShape(
    @SerialName("Shape") val shape: List<IGolfShapePoint>
) {
    fun toMap() : Map<String, Any> {
        return hashMapOf<String, Any>().apply {
            // List.map keeps the point order in the resulting list.
            put("Shape", shape.map{ s -> s.toMap() })
        }
    }
}
