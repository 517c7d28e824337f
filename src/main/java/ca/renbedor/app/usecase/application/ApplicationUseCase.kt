/*
 * Exposes the root screen stream, the notification and rate-my-app flags, and methods that mark
 * rate-my-app prompts as seen.
 */
package ca.renbedor.app.usecase.application

import org.reactivestreams.Publisher

interface ApplicationUseCase {
    val applicationRootScreen: Publisher<ApplicationScreen>
    val shouldRequestNotificationsAuthorization: Boolean
    val shouldLaunchRateMyAppAfterPostingScore: Boolean
    val shouldLaunchRateMyAppOnHomePage: Boolean
    fun markRateMyAppAsSeenAfterPostingScore()
    fun markRateMyAppAsSeenOnHomePage()
}
