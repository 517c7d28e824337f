package app.base

import app.text.SessionEvent
import app.usecase.AnalyticsUseCase2 as AnalyticsUseCase
import com.garmelia.android.rulesofgolf.common.presentation.common.SessionMonitorBaseActivity
import kotlinx.coroutines.flow.collect

class SessionLogJob(
    private val activity: SessionMonitorBaseActivity,
    private val items: List<SessionEvent>
) {
    /**
     * Suspends until the returned flow completes; the flow is cold, so without collect() execute
     * would send nothing.
     */
    suspend fun run() {
        // Credentials of the analytics backend the events are sent to
        activity.analyticsUseCase.execute(
            AnalyticsUseCase.AnalyticsParams(
                items,
                "YOUR_API_SECRET",
                "YOUR_FIREBASE_APP_ID"
            )
        ).collect()
    }

    companion object {

        /**
         * A screen that brought no new session events: nothing is left to send.
         */
        suspend fun zero(activity: SessionMonitorBaseActivity, screenName: String) =
            SessionLogJob(activity, emptyList()).run()

        /**
         * Sends the session events the screen's session monitor produced.
         */
        suspend fun one(activity: SessionMonitorBaseActivity, screenName: String, items: List<SessionEvent>) =
            SessionLogJob(activity, items).run()
    }
}
