package ca.renbedor.app.model

import kotlinx.serialization.Serializable

/**
 * The new password of the member the network id and card id name.
 */
@Serializable
data class UpdatePasswordBody(
    val networkId: Int,
    val renbeDorCardId: String,
    val password: String
)
