/*
 * Serializable pair of a year label and a URL, both stored as strings.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

@Serializable
data class GolfYear(val year: String, val url: String)
