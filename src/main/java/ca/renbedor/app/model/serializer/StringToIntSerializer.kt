/*
 * Carries a nullable Int as a string field, writing it with toString and reading it back with
 * toIntOrNull.
 */
package ca.renbedor.app.model.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object StringToIntSerializer : KSerializer<Int?> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("StringToIntSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Int?) {
        // A null value makes no encoder call.
        value?.let { encoder.encodeString(it.toString()) }
    }

    override fun deserialize(decoder: Decoder): Int? = runCatching {
        // toIntOrNull returns null for text that isn't a plain integer, so "12" becomes 12, while
        // "12.0" and out-of-range text such as "3000000000" both become null.
        decoder.decodeString().toIntOrNull()
    }.getOrNull()
}
