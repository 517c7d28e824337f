// Stand-in for spatialk's FeatureCollectionSerializer: reads and writes a FeatureCollection as GeoJSON.
package io.github.dellisd.spatialk.geojson.serialization

import io.github.dellisd.spatialk.geojson.FeatureCollection
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

object FeatureCollectionSerializer : KSerializer<FeatureCollection> {
    override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

    override fun deserialize(decoder: Decoder): FeatureCollection {
        val input = decoder as? JsonDecoder ?: error("FeatureCollection can only be read from JSON")
        return FeatureCollection.fromJsonElement(input.decodeJsonElement().jsonObject)
    }

    override fun serialize(encoder: Encoder, value: FeatureCollection) {
        val output = encoder as? JsonEncoder ?: error("FeatureCollection can only be written as JSON")
        output.encodeJsonElement(value.toJsonElement())
    }
}
