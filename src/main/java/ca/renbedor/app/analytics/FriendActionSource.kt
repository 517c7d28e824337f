/*
 * Lists the places a friend action can start from and maps each to the string reported to
 * analytics.
 */
package ca.renbedor.app.analytics

enum class FriendActionSource {
    HOME_SUGGESTED_GOLFERS,
    FOLLOWINGS,
    GOLF_CANADA,
    FACEBOOK,
    CONTACTS,
    PROFILE,
    LIKE_LIST
}

/**
 * The when has no else branch, so a new entry fails to compile until it gets a name here. Several
 * names differ from their entries, such as PROFILE reporting golferProfile.
 */
fun FriendActionSource.toAnalyticsName(): String {
    return when (this) {
        FriendActionSource.HOME_SUGGESTED_GOLFERS -> "homeSuggestedGolfers"
        FriendActionSource.FOLLOWINGS -> "followings"
        FriendActionSource.GOLF_CANADA -> "renbeDor"
        FriendActionSource.FACEBOOK -> "facebook"
        FriendActionSource.CONTACTS -> "contacts"
        FriendActionSource.PROFILE -> "golferProfile"
        FriendActionSource.LIKE_LIST -> "likeList"
    }
}
