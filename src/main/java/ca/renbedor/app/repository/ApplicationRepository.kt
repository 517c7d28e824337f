/*
 * Declares flags that decide when to show rate-my-app prompts and ask for notification permission,
 * and calls that record those events.
 */
package ca.renbedor.app.repository

interface ApplicationRepository {
    val shouldLaunchRateMyAppOnHomePage: Boolean
    val shouldLaunchRateMyAppAfterPostingScore: Boolean
    val shouldRequestNotificationsAuthorization: Boolean

    fun markRateMyAppAsSeenOnHomePage()
    fun markRateMyAppAsSeenAfterPostingScore()
    fun updateNumberOfTimesCreatedScore()
}
