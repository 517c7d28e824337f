package ca.renbedor.app.model

import kotlinx.serialization.Serializable

/**
 * Members found by a keyword search; total is the count on the server.
 */
@Serializable
data class MemberListResponse(
    val data: List<MemberList>,
    val total: Int = 0
)
