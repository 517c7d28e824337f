@file:JvmName("GolferFriendshipActionKt")

package ca.renbedor.app.usecase.search

/**
 * The analytics name for this [GolferFriendshipAction]. Exhaustive `when` (no `else`), so every
 * case has a name.
 */
fun GolferFriendshipAction.toAnalyticsName(): String = when (this) {
    // These strings are emitted as analytics values. Renaming an enum constant must not change
    // them, or reporting breaks continuity.
    GolferFriendshipAction.NO_ACTION -> "none"
    GolferFriendshipAction.FOLLOW_BACK -> "followBack"
    GolferFriendshipAction.FOLLOW -> "follow"
    GolferFriendshipAction.UN_FOLLOW -> "unfollow"
    GolferFriendshipAction.REQUEST -> "request"
    GolferFriendshipAction.CANCEL_REQUEST -> "cancelRequest"
    GolferFriendshipAction.INVITE -> "invite"
    GolferFriendshipAction.INVITED -> "invited"
    GolferFriendshipAction.PENDING_REQUEST -> "pendingRequest"
    GolferFriendshipAction.REMOVE -> "remove"
}
