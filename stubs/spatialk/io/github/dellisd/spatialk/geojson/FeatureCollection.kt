// Stand-in for spatialk's GeoJSON FeatureCollection: its features (geometry and properties kept as JSON) and their GeoJSON text.
package io.github.dellisd.spatialk.geojson

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

/** One GeoJSON feature. */
data class Feature(
    val geometry: JsonObject?,
    val properties: Map<String, JsonElement> = emptyMap(),
    val id: String? = null,
) {
    fun toJsonElement(): JsonObject = JsonObject(
        buildMap {
            put("type", JsonPrimitive("Feature"))
            put("geometry", geometry ?: JsonNull)
            put("properties", JsonObject(properties))
            id?.let { put("id", JsonPrimitive(it)) }
        }
    )

    companion object {
        // Keeps the geometry as its raw JSON object and drops any bbox member, whereas spatialk
        // parses the geometry into a Geometry and keeps the bbox on the feature.
        fun fromJsonElement(element: JsonObject): Feature = Feature(
            geometry = element["geometry"] as? JsonObject,
            properties = (element["properties"] as? JsonObject).orEmpty(),
            id = (element["id"] as? JsonPrimitive)?.content,
        )
    }
}

/** A GeoJSON FeatureCollection. */
data class FeatureCollection(val features: List<Feature> = emptyList()) {

    fun toJson(): String = Json.encodeToString(JsonElement.serializer(), toJsonElement())

    fun toJsonElement(): JsonObject = JsonObject(
        mapOf(
            "type" to JsonPrimitive("FeatureCollection"),
            "features" to JsonArray(features.map { it.toJsonElement() }),
        )
    )

    companion object {
        fun fromJsonElement(element: JsonObject): FeatureCollection {
            require((element["type"] as? JsonPrimitive)?.content == "FeatureCollection") {
                "Not a GeoJSON FeatureCollection"
            }
            val features = element["features"]?.jsonArray.orEmpty().map { Feature.fromJsonElement(it.jsonObject) }
            return FeatureCollection(features)
        }
    }
}
