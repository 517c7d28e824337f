/*
 * Converts GolfClub values to and from a single string for kotlinx.serialization, using each
 * club's value property as the stored form. Encoding writes that string or an explicit null.
 * Decoding reads a string and compares it with every known club in turn. A string that matches no
 * club, or a read that fails with an IllegalArgumentException, decodes to null instead of raising
 * an error.
 */
package ca.renbedor.app.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class GolfClubSerializer : KSerializer<GolfClub?> {
    /**
     * Declared as a primitive string, so formats treat a club as one scalar value rather than as a
     * structure.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("GolfClub", PrimitiveKind.STRING)

    /**
     * The opt-in is required because encodeNull is marked experimental in kotlinx.serialization.
     */
    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: GolfClub?) {
        // A null club writes an explicit null, so the encoder still gets a value for this field.
        if (value == null) encoder.encodeNull() else encoder.encodeString(value.value)
    }

    /**
     * Returns the club whose value equals the decoded string exactly, so any difference in case or
     * spacing gives null.
     */
    override fun deserialize(decoder: Decoder): GolfClub? {
        return try {
            // The first matching branch wins, so if two clubs ever shared a value, the one listed
            // earlier would be returned.
            when (decoder.decodeString()) {
                GolfClub.DRIVER.value -> GolfClub.DRIVER
                GolfClub.TWO_WOOD.value -> GolfClub.TWO_WOOD
                GolfClub.THREE_WOOD.value -> GolfClub.THREE_WOOD
                GolfClub.FOUR_WOOD.value -> GolfClub.FOUR_WOOD
                GolfClub.FIVE_WOOD.value -> GolfClub.FIVE_WOOD
                GolfClub.SIX_WOOD.value -> GolfClub.SIX_WOOD
                GolfClub.SEVEN_WOOD.value -> GolfClub.SEVEN_WOOD
                GolfClub.EIGHT_WOOD.value -> GolfClub.EIGHT_WOOD
                GolfClub.NINE_WOOD.value -> GolfClub.NINE_WOOD
                GolfClub.ONE_HYBRID.value -> GolfClub.ONE_HYBRID
                GolfClub.TWO_HYBRID.value -> GolfClub.TWO_HYBRID
                GolfClub.THREE_HYBRID.value -> GolfClub.THREE_HYBRID
                GolfClub.FOUR_HYBRID.value -> GolfClub.FOUR_HYBRID
                GolfClub.FIVE_HYBRID.value -> GolfClub.FIVE_HYBRID
                GolfClub.SIX_HYBRID.value -> GolfClub.SIX_HYBRID
                GolfClub.SEVEN_HYBRID.value -> GolfClub.SEVEN_HYBRID
                GolfClub.EIGHT_HYBRID.value -> GolfClub.EIGHT_HYBRID
                GolfClub.NINE_HYBRID.value -> GolfClub.NINE_HYBRID
                GolfClub.ONE_IRON.value -> GolfClub.ONE_IRON
                GolfClub.TWO_IRON.value -> GolfClub.TWO_IRON
                GolfClub.THREE_IRON.value -> GolfClub.THREE_IRON
                GolfClub.FOUR_IRON.value -> GolfClub.FOUR_IRON
                GolfClub.FIVE_IRON.value -> GolfClub.FIVE_IRON
                GolfClub.SIX_IRON.value -> GolfClub.SIX_IRON
                GolfClub.SEVEN_IRON.value -> GolfClub.SEVEN_IRON
                GolfClub.EIGHT_IRON.value -> GolfClub.EIGHT_IRON
                GolfClub.NINE_IRON.value -> GolfClub.NINE_IRON
                GolfClub.PITCHING_WEDGE.value -> GolfClub.PITCHING_WEDGE
                GolfClub.GAP_WEDGE.value -> GolfClub.GAP_WEDGE
                GolfClub.SAND_WEDGE.value -> GolfClub.SAND_WEDGE
                GolfClub.LOB_WEDGE.value -> GolfClub.LOB_WEDGE
                GolfClub.PUTTER.value -> GolfClub.PUTTER
                // WOOD, HYBRID, IRON and WEDGE are checked only after all the numbered entries and
                // the putter.
                GolfClub.WOOD.value -> GolfClub.WOOD
                GolfClub.HYBRID.value -> GolfClub.HYBRID
                GolfClub.IRON.value -> GolfClub.IRON
                GolfClub.WEDGE.value -> GolfClub.WEDGE
                else -> null
            }
        } catch (exception: IllegalArgumentException) {
            // kotlinx.serialization's SerializationException extends IllegalArgumentException, so
            // decoding errors raised by decodeString also end here as null.
            null
        }
    }
}
