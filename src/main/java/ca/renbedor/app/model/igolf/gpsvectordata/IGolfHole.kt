/*
 * Holds one hole's shape data read from JSON through kotlinx.serialization, with each shape group
 * under a capitalized key, and converts it back into a plain map using the same keys. Any group
 * missing from the input defaults to null and is left out of the map.
 */
package ca.renbedor.app.model.igolf.gpsvectordata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IGolfHole(
    @SerialName("HoleNumber") val holeNumber: Int,
    @SerialName("Greencenter") val greenCenter: IGolfShapes? = null,
    @SerialName("Perimeter") val perimeter: IGolfShapes? = null,
    @SerialName("Teebox") val teeBox: IGolfShapes? = null,
    @SerialName("Bunker") val bunker: IGolfShapes? = null,
    @SerialName("Fairway") val fairway: IGolfShapes? = null,
    @SerialName("Centralpath") val centralPath: IGolfShapes? = null,
    @SerialName("Teeboxcenter") val teeBoxCenter: IGolfShapes? = null,
    @SerialName("Green") val green: IGolfShapes? = null
) {
    fun toMap(): Map<String, Any> {
        // A HashMap keeps no key order, so consumers must look entries up by key.
        val headMap = HashMap<String, Any>()
        // The hole number is the only entry that is always written.
        headMap["HoleNumber"] = holeNumber
        // A key is added only when its shape is present and its toMap() result is non-null, so
        // absent shapes leave no key at all rather than a null value.
        greenCenter?.toMap()?.let { headMap["Greencenter"] = it.toMap() }
        perimeter?.toMap()?.let { headMap["Perimeter"] = it.toMap() }
        teeBox?.toMap()?.let { headMap["Teebox"] = it.toMap() }
        bunker?.toMap()?.let { headMap["Bunker"] = it.toMap() }
        fairway?.toMap()?.let { headMap["Fairway"] = it.toMap() }
        centralPath?.toMap()?.let { headMap["Centralpath"] = it.toMap() }
        teeBoxCenter?.toMap()?.let { headMap["Teeboxcenter"] = it.toMap() }
        green?.toMap()?.let { headMap["Green"] = it.toMap() }
        return headMap
    }
}
