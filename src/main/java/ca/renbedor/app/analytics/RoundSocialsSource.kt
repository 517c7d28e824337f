/*
 * Lists where round socials can be opened from and maps each source to its analytics string.
 */
package ca.renbedor.app.analytics

enum class RoundSocialsSource {
    DEEPLINK,
    PROFILE,
    HOME,
    SCORE_SUMMARY
}

/**
 * The when is exhaustive, so a new source needs a name here; PROFILE reports as socialPost.
 */
fun RoundSocialsSource.toAnalyticsName(): String {
    return when (this) {
        RoundSocialsSource.DEEPLINK -> "deeplink"
        RoundSocialsSource.PROFILE -> "socialPost"
        RoundSocialsSource.HOME -> "homeFeed"
        RoundSocialsSource.SCORE_SUMMARY ->"scoreCard"
    }
}
