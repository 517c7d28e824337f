package ca.renbedor.app.model

import kotlinx.serialization.Serializable

/**
 * A new member account as the admin API creates it; the server answers with the same shape.
 */
@Serializable
data class CreateAccount(
    val email: String,
    val password: String,
    val firstName: String,
    val lastName: String,
    val gender: Gender,
    val prov: String?,
    val postalCode: String,
    val canCommunicate: Boolean,
    val culture: String
)
