/*
 * Carries one integer, serialized under the key scoreCount.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

@Serializable
data class MemberRoundCount(
    val scoreCount: Int,
)
