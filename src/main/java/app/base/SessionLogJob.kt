package app.base

import app.text.SessionEvent
import app.usecase.AnalyticsUseCase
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
        activity.logSessionEvent.execute(
            AnalyticsUseCase.AnalyticsParams(
                items,
                "YOUR_API_SECRET",
                "YOUR_FIREBASE_APP_ID"
            )
        ).collect()
    }
}
