/*
 * Encodes skins game types as their enum names and decodes strings back, falling back to manual
 * scoring for anything unrecognised.
 */
package ca.renbedor.app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class SkinsGameGameTypeSerializer : KSerializer<SkinsGameGameType> {
    /**
     * Primitive string descriptor, so the type appears as a plain JSON string.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("SkinsGameType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: SkinsGameGameType) {
        encoder.encodeString(value.name)
    }

    override fun deserialize(decoder: Decoder): SkinsGameGameType {
        return try {
            // Unknown names, such as "AUTOMATIC_NET", map to MANUAL_SCORING instead of failing.
            when (decoder.decodeString()) {
                "MANUAL_SCORING" -> SkinsGameGameType.MANUAL_SCORING
                "AUTOMATIC_GROSS" -> SkinsGameGameType.AUTOMATIC_GROSS
                "AUTOMATIC_NET_SCORE" -> SkinsGameGameType.AUTOMATIC_NET_SCORE
                else -> SkinsGameGameType.MANUAL_SCORING
            }
        } catch (_: IllegalArgumentException) {
            // A decoding failure reported as IllegalArgumentException also yields MANUAL_SCORING.
            SkinsGameGameType.MANUAL_SCORING
        }
    }
}
