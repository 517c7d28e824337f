/*
 * Score visibility, parsed leniently from strings.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

@Serializable
enum class ScoreVisibility {
    PUBLIC,
    PRIVATE;

    companion object {
        fun safeValueOf(value: String?): ScoreVisibility? {
            // Only exact uppercase names match; null or anything else gives null instead of
            // throwing.
            return when (value) {
                "PUBLIC" -> PUBLIC
                "PRIVATE" -> PRIVATE
                else -> null
            }
        }
    }
}
