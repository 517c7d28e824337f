/*
 * Holds one list of lightweight golfer entries per relationship kind, mirroring the totals' field
 * names and snake_case keys for both request lists.
 */
package ca.renbedor.app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FriendsData(
    val following: List<GolferLightWeight>,
    val followers: List<GolferLightWeight>,
    @SerialName("requests_outbound") val requestsOutbound: List<GolferLightWeight>,
    @SerialName("requests_incoming") val requestsIncoming: List<GolferLightWeight>
)
