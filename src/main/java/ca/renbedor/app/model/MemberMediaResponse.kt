/*
 * Wraps a list of MemberMedia items under the serialized key files.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

@Serializable
data class MemberMediaResponse(
    val files: List<MemberMedia>,
)
