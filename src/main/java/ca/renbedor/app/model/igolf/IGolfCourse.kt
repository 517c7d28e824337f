/*
 * Serializable model that carries only one required string, the course's city.
 */
package ca.renbedor.app.model.igolf

import kotlinx.serialization.Serializable

@Serializable
data class IGolfCourse(
    val city: String
)
