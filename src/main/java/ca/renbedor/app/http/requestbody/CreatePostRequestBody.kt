/*
 * Serializable type holding a title and a body, both required strings.
 */
package ca.renbedor.app.http.requestbody

import kotlinx.serialization.Serializable

@Serializable
data class CreatePostRequestBody(
    val title: String,
    val body: String
)
