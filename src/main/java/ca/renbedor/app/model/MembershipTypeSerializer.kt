/*
 * Converts MembershipType to and from a plain string using each constant's value rather than its
 * enum name. Serializing writes that value, and deserializing matches the incoming string against
 * the known values.
 */
package ca.renbedor.app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class MembershipTypeSerializer : KSerializer<MembershipType> {
    /**
     * Declared as a primitive string, so formats encode it as a bare string and not as an object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MembershipType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: MembershipType) {
        val id = value.value
        encoder.encodeString(id)
    }

    override fun deserialize(decoder: Decoder): MembershipType {
        val id = decoder.decodeString()
        // An unknown string never throws here. For example, "Basic" decodes as
        // TRIAL_MEMBER_WITH_GAME_TRACKER and is written back as "TrialMemberWithGametracker".
        return when (id) {
            MembershipType.FULL.value -> MembershipType.FULL
            MembershipType.TRIAL_MEMBER_WITH_GAME_TRACKER.value -> MembershipType.TRIAL_MEMBER_WITH_GAME_TRACKER
            // Unrecognised values fall back to the trial membership
            else -> MembershipType.TRIAL_MEMBER_WITH_GAME_TRACKER
        }
    }
}
