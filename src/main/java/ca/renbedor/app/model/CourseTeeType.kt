/*
 * Tee types, each paired with the exact string CourseTeeTypeSerializer writes.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

@Serializable(with = CourseTeeTypeSerializer::class)
enum class CourseTeeType(val value: String) {
    MENS("Mens"),
    WOMENS("Womens")
}
