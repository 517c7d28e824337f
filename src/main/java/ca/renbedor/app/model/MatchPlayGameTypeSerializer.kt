/*
 * Converts MatchPlayGameType to and from a plain string for kotlinx.serialization, and the enum
 * uses it through its @Serializable annotation. Encoding writes the constant's name, and decoding
 * matches that name back to a constant. Decoding never fails on unknown text: anything unmatched,
 * and any IllegalArgumentException raised while reading, yields MANUAL_SCORING.
 */
package ca.renbedor.app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class MatchPlayGameTypeSerializer : KSerializer<MatchPlayGameType> {
    /**
     * Declares a primitive string, so formats such as JSON write a bare string rather than an
     * object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("CourseType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: MatchPlayGameType) {
        // If a constant is renamed, names stored under the old spelling decode as MANUAL_SCORING.
        encoder.encodeString(value.name)
    }

    override fun deserialize(decoder: Decoder): MatchPlayGameType {
        return try {
            when (decoder.decodeString()) {
                "AUTOMATIC_NET_SCORE_COMBINED" -> {
                    MatchPlayGameType.AUTOMATIC_NET_SCORE_COMBINED
                }
                "AUTOMATIC_GROSS_LOW_PLAYER" -> {
                    MatchPlayGameType.AUTOMATIC_GROSS_LOW_PLAYER
                }
                "AUTOMATIC_NET_SCORE_LOW_PLAYER" -> {
                    MatchPlayGameType.AUTOMATIC_NET_SCORE_LOW_PLAYER
                }
                "AUTOMATIC_GROSS_COMBINED" -> {
                    MatchPlayGameType.AUTOMATIC_GROSS_COMBINED
                }
                "MANUAL_SCORING" -> {
                    MatchPlayGameType.MANUAL_SCORING
                }
                else -> {
                    MatchPlayGameType.MANUAL_SCORING
                }
            }
        } catch (e: IllegalArgumentException) {
            MatchPlayGameType.MANUAL_SCORING
        }
    }
}
