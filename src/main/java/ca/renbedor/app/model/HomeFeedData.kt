/*
 * One page of home-feed posts for a member card, read from snake_case JSON keys.
 */
package ca.renbedor.app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HomeFeedData(
    @SerialName("member_card_id")
    val memberCardId: String,

    @SerialName("page_number")
    val pageNumber: Int,

    @SerialName("posts")
    val posts: List<HomeFeedItem>,

    @SerialName("has_reached_the_end")
    val hasReachedTheEnd: Boolean = false // Let's default this to false
) {
    /**
     * A missing end flag deserializes as false, so paging continues.
     */
    fun hasNextPage(): Boolean = !hasReachedTheEnd
}
