/*
 * Request body that carries only the comment text, serialized as a single message field.
 */
package ca.renbedor.app.http.requestbody

import kotlinx.serialization.Serializable

@Serializable
data class SendCommentBody(
    val message: String
)
