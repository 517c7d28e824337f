package ca.renbedor.app.model

import kotlinx.serialization.Serializable

/**
 * Represents a player gender
 *
 * @property value The gender value typically found in an API
 */
@Serializable(with = GenderSerializer::class)
enum class Gender(val value: String) {
    MALE("M"),
    FEMALE("F"),
    /**
     * UNSPECIFIED shares "M" with MALE, so it is written as "M" and later read back as MALE.
     */
    UNSPECIFIED("M");
}
