/*
 * Serializable wrapper that reads a RenbeDorApiToken.Value from the renbedor key.
 */
package ca.renbedor.app.http.response

import ca.renbedor.app.model.RenbeDorApiToken
import kotlinx.serialization.Serializable

@Serializable
data class RenbeDorApiTokenData(
    val renbedor: RenbeDorApiToken.Value
)
