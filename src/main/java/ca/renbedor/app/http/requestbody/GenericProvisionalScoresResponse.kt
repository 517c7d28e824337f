/*
 * Serializable response body whose single flag reports whether the request succeeded.
 */
package ca.renbedor.app.http.requestbody

import kotlinx.serialization.Serializable

@Serializable
data class GenericProvisionalScoresResponse(
    val success: Boolean
)
