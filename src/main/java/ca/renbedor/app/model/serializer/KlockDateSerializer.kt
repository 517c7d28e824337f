/*
 * Reads and writes a nullable klock Date as plain "yyyy-MM-dd" text. Writing formats the date with
 * the pattern, for example "2021-05-01". Reading keeps the first ten characters and parses them
 * with the same pattern. Any failure while decoding yields null.
 */
package ca.renbedor.app.model.serializer

import com.soywiz.klock.Date
import com.soywiz.klock.DateFormat
import com.soywiz.klock.parseDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object KlockDateSerializer : KSerializer<Date?> {

    private val dateFormat = DateFormat("yyyy-MM-dd")

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("KlockDateSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Date?) {
        value?.let {
            // A null date makes no encoder call.
            encoder.encodeString(value.format(dateFormat))
        }
    }

    override fun deserialize(decoder: Decoder): Date? {
        return runCatching {
            // take(10) lets inputs with a time part, such as "2021-05-01T08:00:00", still decode
            // as "2021-05-01".
            dateFormat.parseDate(decoder.decodeString().take(10))
        }.getOrNull()
    }
}
