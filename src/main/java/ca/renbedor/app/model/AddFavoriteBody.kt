/*
 * Serializable body holding a course id and card id; isDefault falls back to false when not
 * supplied.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

@Serializable
data class AddFavoriteBody(
    val courseId: Int,
    val renbeDorCardId: String,
    val isDefault: Boolean = false,
)
