/*
 * Represents a user as either a profile record or NotSet.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

sealed class User {
	@Serializable
	data class Value(
		val networkId: Int,
		val renbeDorCardId: String,
		val userName: String,
		val firstName: String,
		val lastName: String,
		val email: String,
	) : User()

	/**
	 * Carries no fields and has no serializer annotation.
	 */
	data object NotSet : User()
}
