/*
 * Outer envelope whose "data" field carries the suggestions payload.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

@Serializable
data class FriendsSuggestionsResponse(
    val data: FriendsSuggestionsData
)
