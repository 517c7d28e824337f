/*
 * Serializable payload carrying a username and password as two plain string fields.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

@Serializable
data class DeleteRenbeDorMemberBody(
    val username: String,
    val password: String
)
