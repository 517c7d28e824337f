/*
 * Converts CourseStatusType to and from a single string, and accepts null on the writing side.
 * Reading maps the strings exactly, so decoding never yields null.
 */
package ca.renbedor.app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Typed as nullable so a null status can be written; a null written out reads back as ACTIVE.
 */
class CourseStatusTypeSerializer : KSerializer<CourseStatusType?> {
    /**
     * Declared as a primitive string, so formats store the status as one string value rather than
     * as a structure.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("CourseStatusType", PrimitiveKind.STRING)

    // A missing status is written as "Active"
    override fun serialize(encoder: Encoder, value: CourseStatusType?) =
        encoder.encodeString(value?.value ?: "Active")

    // Unrecognized values fall back to ARCHIVED
    override fun deserialize(decoder: Decoder): CourseStatusType? = when (decoder.decodeString()) {
        "Active" -> CourseStatusType.ACTIVE
        "Active_NonAssociation" -> CourseStatusType.ACTIVE_NON_ASSOCIATION
        "Inactive" -> CourseStatusType.INACTIVE
        else -> CourseStatusType.ARCHIVED
    }
}
