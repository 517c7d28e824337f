/*
 * Decodes a feed item's like data and overlays one pending local like change on it. Both methods
 * take the same LikeAdjustment, so the flag and the count they return stay consistent with each
 * other.
 */
package ca.renbedor.app.model

import ca.renbedor.app.repository.LikeAdjustment
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Like count of a feed item, whether the current user likes it, and the latest likes.
 */
@Serializable
data class HomeFeedLikes(
    val total: Int,
    @SerialName("is_liked") val isLiked: Boolean = false,
    val recent: List<Like> = emptyList()
) {
    /**
     * Whether the current user likes the item once the local change is applied.
     */
    fun adjustedIsLiked(adjustment: LikeAdjustment): Boolean = when (adjustment) {
        LikeAdjustment.LIKE -> true
        LikeAdjustment.UNLIKE -> false
        LikeAdjustment.NOTHING -> isLiked
    }

    /**
     * The count once the local change is applied; a change that matches the server state counts
     * nothing.
     */
    fun totalAdjusted(adjustment: LikeAdjustment): Int = when {
        // Example: total 4 and not liked, LIKE gives 5; if the server already says liked, LIKE
        // keeps 4.
        adjustment == LikeAdjustment.LIKE && !isLiked -> total + 1
        // Clamped at zero, so an unlike on a count of 0 still gives 0.
        adjustment == LikeAdjustment.UNLIKE && isLiked -> maxOf(total - 1, 0)
        else -> total
    }
}
