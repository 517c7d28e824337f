/*
 * Carries a HoleByHoleScore as a JSON document nested inside a string field, using a private Json
 * instance configured like the one in GameScoreDetailSerializer. Writing encodes the score to JSON
 * text and stores that text as a string. Reading decodes the text and replaces the DATE_NOTE_SET
 * game date with a fixed date built by Date(1, 2, 3). Malformed JSON yields null.
 */
package ca.renbedor.app.model.serializer

import ca.renbedor.app.model.HoleByHoleScore
import com.soywiz.klock.Date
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

object HoleByHoleScoreSerializer : KSerializer<HoleByHoleScore?> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("HoleByHoleScore", PrimitiveKind.STRING)

    /**
     * Ignoring unknown keys and lenient parsing keep extra or loosely formatted fields in the
     * nested JSON from failing the decode.
     */
    private val jsonParser = Json {
        isLenient = true
        ignoreUnknownKeys = true
        allowSpecialFloatingPointValues = true
        useArrayPolymorphism = true

    }

    override fun serialize(encoder: Encoder, value: HoleByHoleScore?) {
        // A null score makes no encoder call.
        value?.let {
            encoder.encodeString(jsonParser.encodeToString(it))
        }
    }

    override fun deserialize(decoder: Decoder): HoleByHoleScore? {
        val string = decoder.decodeString()
        return try {
            val holeByHoleScore = jsonParser.decodeFromString<HoleByHoleScore>(string)
            // GolfNetDateSerializer returns DATE_NOTE_SET when a date can't be parsed, and this
            // branch swaps it for the fixed date.
            if (holeByHoleScore.gameDate == HoleByHoleScore.DATE_NOTE_SET) {
                // copy changes only gameDate and keeps every other field as decoded.
                holeByHoleScore.copy(gameDate = Date(1, 2, 3))
            } else {
                holeByHoleScore
            }
        } catch (e: SerializationException) {
            null
        }
    }
}
