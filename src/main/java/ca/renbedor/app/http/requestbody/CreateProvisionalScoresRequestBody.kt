/*
 * Wraps score entries in a JSON object under the items key.
 */
package ca.renbedor.app.http.requestbody

import kotlinx.serialization.Serializable

@Serializable
data class CreateProvisionalScoresRequestBody(val items: List<CreateProvisionalScoresItem>)
