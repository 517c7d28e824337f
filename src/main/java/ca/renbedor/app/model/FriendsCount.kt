/*
 * Holds following, follower, outbound and incoming request totals for JSON serialization, reading
 * both request counts from snake_case keys.
 */
package ca.renbedor.app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FriendsCount(
    val following: Int,
    val followers: Int,
    @SerialName("requests_outbound") val requestsOutbound: Int,
    @SerialName("requests_incoming") val requestsIncoming: Int
)
