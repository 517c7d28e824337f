/*
 * Course types, each paired with the exact string CourseTypeSerializer writes.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

@Serializable(with = CourseTypeSerializer::class)
enum class CourseType(val value: String) {
    EIGHTEEN_HOLE("EighteenHole"),
    NINE_HOLE("NineHole")
}
