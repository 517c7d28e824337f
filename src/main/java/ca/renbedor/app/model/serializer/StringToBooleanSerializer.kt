/*
 * Maps a Boolean to the single-letter strings "Y" and "N" and back. Writing always emits an
 * uppercase letter, while reading is case-insensitive. Decoding failures give false.
 */
package ca.renbedor.app.model.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object StringToBooleanSerializer : KSerializer<Boolean> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("StringToBooleanSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Boolean) {
        if (value) {
            encoder.encodeString("Y")
        } else {
            encoder.encodeString("N")
        }
    }

    override fun deserialize(decoder: Decoder): Boolean = runCatching {
        // Only "y" or "Y" decodes as true, and any other text, including "yes" or "", decodes as
        // false.
        decoder.decodeString().lowercase() == "y"
    }.getOrDefault(false)
}
