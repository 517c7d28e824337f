/*
 * Converts FairwaysShotType to and from its string value; unlike the facility serializer, decoding
 * never returns null because any unmatched string becomes UNSPECIFIED.
 */
package ca.renbedor.app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class FairwaysShotTypeSerializer : KSerializer<FairwaysShotType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("FairwaysShotType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): FairwaysShotType {
        // Exact, case-sensitive match: "Hit" gives MIDDLE, while "Middle" or "left" fall through
        // to UNSPECIFIED.
        return when (decoder.decodeString()) {
            FairwaysShotType.LEFT.value -> FairwaysShotType.LEFT
            FairwaysShotType.MIDDLE.value -> FairwaysShotType.MIDDLE
            FairwaysShotType.RIGHT.value -> FairwaysShotType.RIGHT
            FairwaysShotType.SHORT.value -> FairwaysShotType.SHORT
            else -> FairwaysShotType.UNSPECIFIED
        }
    }

    /**
     * UNSPECIFIED is written as "Unspecified", which decodes back to UNSPECIFIED through the else
     * branch.
     */
    override fun serialize(encoder: Encoder, value: FairwaysShotType) {
        encoder.encodeString(value.value)
    }
}
