package ca.renbedor.app.repository

import ca.renbedor.app.model.FriendsData

/**
 * Container for friends data and the IDs of friends that are loading
 */
data class FriendsContainer(
    val data: FriendsData,
    val loadingFriendsIds: Set<String>
)
