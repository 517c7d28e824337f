/*
 * Serializable payload pairing a list of MemberScoreHistory entries with a flag and a total.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

@Serializable
data class MemberScoreHistoryResponse(
    val data: List<MemberScoreHistory>,
    val showComplete: Boolean,
    val total: Int
)
