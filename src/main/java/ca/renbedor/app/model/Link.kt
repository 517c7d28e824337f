/*
 * Serializable pair of a display label and a URL string.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

@Serializable
data class Link(
    val displayName: String,
    val url: String
)
