package app.news

import kotlinx.coroutines.flow.collect

/**
 * Passes the current time to the view model's onboarding last-shown-date update and collects the result.
 */
class TimeSyncCollector(
    val interactor: NewsViewModel
) {
    /**
     * Records the current time in epoch milliseconds as the last-shown date; the collect call
     * makes the returned flow run.
     */
    suspend fun collect() {
        interactor.updateNotificationsOnboardingLastShownDate.execute(
            System.currentTimeMillis()
        ).collect()}
}
