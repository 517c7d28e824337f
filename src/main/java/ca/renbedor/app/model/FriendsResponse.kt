/*
 * Wraps FriendsData under the "data" key; decoding fails if that key is absent, since it has no
 * default.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

@Serializable
data class FriendsResponse(
    val data: FriendsData
)
