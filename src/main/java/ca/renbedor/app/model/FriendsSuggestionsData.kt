/*
 * Holds incoming friend requests and top suggestions, each as a list of GolferLightWeight.
 */
package ca.renbedor.app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FriendsSuggestionsData(
    @SerialName("requests_incoming") val requestsIncoming: List<GolferLightWeight>,
    @SerialName("top_suggestions") val topSuggestions: List<GolferLightWeight>
)
