package ca.renbedor.app.model.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object StringToDoubleSerializer : KSerializer<Double?> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("StringToDoubleSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Double?) {
        // A null value makes no encoder call.
        value?.let { encoder.encodeString(it.toString()) }
    }

    override fun deserialize(decoder: Decoder): Double? = runCatching {
        decoder.decodeString().toDoubleOrNull()
    }.getOrNull()
}
