/*
 * Maps a nullable trikot Date to and from the string layout produced and parsed by DateHelper.
 * Writing delegates formatting to DateHelper.formatRenbeDorDate. Reading trims the input and
 * delegates parsing to DateHelper.parseRenbeDorDate. Any failure while decoding yields null.
 */
package ca.renbedor.app.model.serializer

import ca.renbedor.app.helper.formatter.DateHelper
import com.dralanor.trikot.foundation.date.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object GolfNetFullDateSerializer : KSerializer<Date?> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Date", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Date?) {
        // A null date makes no encoder call.
        value?.let {
            encoder.encodeString(DateHelper.formatRenbeDorDate(date = it))
        }
    }

    override fun deserialize(decoder: Decoder): Date? {
        return runCatching {
            // Only the first 19 characters reach the parser, so any trailing characters beyond
            // them are dropped before parsing.
            DateHelper.parseRenbeDorDate(decoder.decodeString().take(19))
        }.getOrNull()
    }
}
