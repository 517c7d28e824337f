/*
 * Holds the string keys used to name analytics event parameters, kept in one object so every
 * caller shares one spelling per key. The text of every key equals its identifier, and the banner
 * comments group keys by feature area.
 */
package ca.renbedor.app.analytics

/**
 * Each member is a const val, so Kotlin copies the string into each use at compile time. Changing
 * a value changes the key that every rebuilt caller reports, while renaming an identifier leaves
 * the reported key unchanged.
 */
object AnalyticsParameters {
    const val nbFriendsAdded = "nbFriendsAdded"
    const val suggestedGolfer = "suggestedGolfer"
    const val directSearchMethod = "directSearchMethod"
    const val courseName = "courseName"
    const val facilityName = "facilityName"
    const val facilityId = "facilityId"
    const val postAScoreDateDelta = "postAScoreDateDelta"
    const val playerCount = "playerCount"
    const val playerCountNoAccount = "playerCountNoAccount"
    const val playerCountExistingAccount = "playerCountExistingAccount"
    const val roundType = "roundType"
    const val section = "section"
    const val healthStatisticsStatus = "healthStatisticsStatus"
    const val grossScore = "grossScore"
    const val datePlayed = "datePlayed"
    const val visibilitySelection = "visibilitySelection"
    const val requestType = "requestType"
    const val requestAnswer = "requestAnswer"
    const val id = "id"
    const val accountType = "accountType"
    const val firstName = "firstName"
    const val lastName = "lastName"
    const val userType = "userType"
    const val postalCode = "postalCode"
    const val isAffiliated = "isAffiliated"
    const val method = "method"
    const val screenName = "screenName"
    const val pictureCount = "pictureCount"
    const val success = "success"
    const val errorCause = "errorCause"

    /*========================*
        Golfers Profile
    *=========================*/
    const val profileVisibility = "profileVisibility"
    const val followingCount = "followingCount"
    const val followersCount = "followersCount"
    const val followsYou = "followsYou"
    const val profilePictureAdded = "profilePictureAdded"

    /*========================*
        Post
    *========================*/
    const val commentText = "commentText"
    const val postType = "postType"
    const val postLikeCount = "postLikeCount"
    const val postCommentCount = "postCommentCount"
    const val coursePostId = "coursePostId"
    const val reportReason = "reportReason"
    const val reportLocation = "reportLocation"

    /*========================*
        Kiosk
    *========================*/
    const val ctaText = "ctaText"
    const val isEnabled = "isEnabled"

    /*========================*
        Play alone
    *========================*/
    const val playedAlone = "playedAlone"

    /*========================*
        Video
    *========================*/
    const val mediaType = "mediaType"
    const val videoCount = "videoCount"
}
