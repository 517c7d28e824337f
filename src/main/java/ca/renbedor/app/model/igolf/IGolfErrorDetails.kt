/*
 * Serializable error detail; each of its three strings decodes to null when missing.
 */
package ca.renbedor.app.model.igolf

import kotlinx.serialization.Serializable

@Serializable
data class IGolfErrorDetails(
    val name: String? = null,
    val propertyName: String? = null,
    val value: String? = null
)
