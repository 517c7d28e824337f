/*
 * Stores a nullable trikot Date as a single ISO 8601 string field. Encoding writes the date's ISO
 * 8601 text, and decoding parses it back. Any failure while reading or parsing, including a
 * malformed string, yields null instead of an exception.
 */
package ca.renbedor.app.model.serializer

import com.dralanor.trikot.foundation.date.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DateSerializer : KSerializer<Date?> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Date", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Date?) {
        // A null value makes no encoder call at all, so nothing is written for it.
        value?.let {
            encoder.encodeString(it.toISO8601())
        }
    }

    override fun deserialize(decoder: Decoder): Date? {
        // runCatching also covers decodeString, so a field that can't be read as a string also
        // decodes to null.
        return runCatching {
            Date.fromISO8601(decoder.decodeString())
        }.getOrNull()
    }
}
