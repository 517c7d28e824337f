/*
 * Carries a shape count and its shapes under the ShapeCount and Shapes keys, and turns both into a
 * plain map.
 */
package ca.renbedor.app.model.igolf.gpsvectordata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IGolfShapes(
    @SerialName("ShapeCount")
    val shapeCount: Int,
    @SerialName("Shapes")
    val shapes: IGolfShape
) {
    fun toMap(): MutableMap<String, Any> {
        val shapesMap: MutableMap<String, Any> = HashMap()
        shapesMap["ShapeCount"] = shapeCount
        // The nested entry holds the shapes' own map, not the object.
        shapesMap["Shapes"] = shapes.toMap()
        return shapesMap
    }
}
