/*
 * Converts ManagementGroup to and from a single JSON string using each entry's value code.
 * serialize writes value directly, while deserialize matches against a literal list, so the two
 * must be kept in step by hand.
 */
package ca.renbedor.app.model

import ca.renbedor.app.model.ManagementGroup.*
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class ManagementGroupSerializer : KSerializer<ManagementGroup> {
    /**
     * Declared as a primitive string so formats encode the group as a bare string, not an object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ManagementGroup", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ManagementGroup) {
        encoder.encodeString(value.value)
    }

    /**
     * Unknown strings, including "RenbeDor" itself, decode to GOLF_CANADA instead of throwing.
     */
    override fun deserialize(decoder: Decoder): ManagementGroup {
         // Matching is exact and case-sensitive, so "golfquebec" or " GolfQuebec" falls through to
         // else.
         return when (decoder.decodeString()) {
            "GolfQuebec" -> QUEBEC
            "BritishColumbiaGolf" -> BRITISH_COLUMBIA
            "Montana" -> MONTANA
            "GolfManitoba" -> MANITOBA
            "AlbertaGolf" -> ALBERTA
            "PEIGolf" -> PEI
            "Maryland" -> MARYLAND
            "GolfOntario" -> ONTARIO
            "GolfNewfoundlandLabrador" -> NEWFOUNDLAND_LABRADOR
            "NewBrunswickGolf" -> NEW_BRUNSWICK
            "NovaScotiaGolf" -> NOVA_SCOTIA
            "GolfSaskatchewan" -> SASKATCHEWAN
            else -> GOLF_CANADA
        }
    }
}
