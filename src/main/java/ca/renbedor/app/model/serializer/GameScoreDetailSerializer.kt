/*
 * Carries a GameScoreDetail as a JSON document nested inside a string field. Serialization encodes
 * the object to JSON text with a private Json instance and writes that text as a string.
 * Deserialization first tries to read the full GameScoreDetail, then falls back to reading a bare
 * HoleByHoleScore and wrapping it, and returns null only when both attempts fail with a
 * SerializationException.
 */
package ca.renbedor.app.model.serializer

import ca.renbedor.app.model.GameScoreDetail
import ca.renbedor.app.model.HoleByHoleScore
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encodeToString
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json

object GameScoreDetailSerializer : KSerializer<GameScoreDetail?> {

    /**
     * Lenient parsing and ignoring unknown keys let the nested JSON carry extra or loosely
     * formatted fields without failing the decode.
     */
    private val jsonParser = Json {
        isLenient = true
        ignoreUnknownKeys = true
        allowSpecialFloatingPointValues = true
        useArrayPolymorphism = true

    }

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("GameScoreDetail", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: GameScoreDetail?) {
        // A null detail makes no encoder call, so no string is written.
        value?.let {
            encoder.encodeString(jsonParser.encodeToString(it))
        }
    }

    override fun deserialize(decoder: Decoder): GameScoreDetail? {
        val jsonString = decoder.decodeString()
        return try {
            // Only a SerializationException triggers the fallback, so any other exception from
            // decoding propagates to the caller.
            jsonParser.decodeFromString<GameScoreDetail>(jsonString)
        } catch (e: SerializationException) {
            // Older payloads contain only the hole-by-hole score
            try {
                // Wraps the older hole-by-hole payload with the GameScoreDetail constructor that
                // takes a HoleByHoleScore.
                GameScoreDetail(jsonParser.decodeFromString<HoleByHoleScore>(jsonString))
            } catch (e: SerializationException) {
                null
            }
        }
    }
}
