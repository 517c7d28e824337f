/*
 * Lists where a fairway shot landed, each with its serialized string, and maps each one to the
 * fairway image shown for it; UNSPECIFIED has no image and returns null.
 */
package ca.renbedor.app.model

import ca.renbedor.app.resource.VMDGolfImageResource

import kotlinx.serialization.Serializable

@Serializable(with = FairwaysShotTypeSerializer::class)
enum class FairwaysShotType(val value: String) {
    LEFT("Left"),
    MIDDLE("Hit"),
    RIGHT("Right"),
    SHORT("Short"),
    UNSPECIFIED("Unspecified");

    fun toImageResource(): VMDGolfImageResource? = when (this) {
        LEFT -> VMDGolfImageResource.FAIRWAY_LEFT
        MIDDLE -> VMDGolfImageResource.FAIRWAY_MIDDLE
        RIGHT -> VMDGolfImageResource.FAIRWAY_RIGHT
        SHORT -> VMDGolfImageResource.FAIRWAY_SHORT
        UNSPECIFIED -> null
    }
}
