/*
 * Reads a klock DateTime from several text layouts the backend may send and always writes it back
 * as complete UTC ISO 8601. Deserialization picks a parser by the string's suffix or length,
 * converts the result to UTC, and falls back to the current time when parsing fails. Serialization
 * and deserialization are therefore not symmetric: any accepted input layout is normalised to one
 * output form.
 */
package ca.renbedor.app.model.serializer

import com.soywiz.klock.DateFormat
import com.soywiz.klock.DateTime
import com.soywiz.klock.ISO8601
import com.soywiz.klock.parse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DateTimeSerializer : KSerializer<DateTime> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Date", PrimitiveKind.STRING)

    /**
     * Used only for strings of exactly 19 characters, such as "2021-05-01 10:20:30".
     */
    private val sullyDateFormat = DateFormat("YYYY-MM-dd HH:mm:ss")

    override fun deserialize(decoder: Decoder): DateTime {
        val string = decoder.decodeString()
        return kotlin.runCatching {
            // Branch order matters: the "000000z" check must come before the plain "z" check,
            // because every string matching the first also ends in "z".
            when {
                // Lowercasing makes the suffix checks match both "Z" and "z".
                string.lowercase().endsWith("000000z") -> {
                    // Strips the last seven characters, the six zeros and the zone letter, before
                    // parsing.
                    ISO8601.DATETIME_UTC_COMPLETE.parse(string.dropLast(7))
                }
                string.lowercase().endsWith("z") -> {
                    ISO8601.DATETIME_UTC_COMPLETE.parse(string)
                }
                string.length == 19 -> {
                    sullyDateFormat.parse(string)
                }
                else -> {
                    DateFormat.FORMAT1.parse(string)
                }
            }.utc
        }.getOrDefault(DateTime.now())
    }

    override fun serialize(encoder: Encoder, value: DateTime) {
        encoder.encodeString(value.toString(ISO8601.DATETIME_UTC_COMPLETE))
    }
}
