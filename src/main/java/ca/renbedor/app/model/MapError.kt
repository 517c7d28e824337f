/*
 * Holds a course's reported map error: chosen options, comment and map type.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

@Serializable
data class MapError(
    val courseId: Int,
    val courseName: String,
    val selectedOptions: List<String>,
    val comment: String,
    val mapType: String,
)
