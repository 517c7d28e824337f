/*
 * Holds a single Member under the serialized key data.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

@Serializable
data class MemberResponse(
    val data: Member,
)
