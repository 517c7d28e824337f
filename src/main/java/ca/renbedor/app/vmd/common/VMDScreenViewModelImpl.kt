/*
 * A screen view model that sends a screen-view analytics event on every appearance, after the
 * first-time or later-appearance hook has run.
 */
package ca.renbedor.app.vmd.common

import ca.renbedor.app.analytics.AnalyticsEvents
import com.dralanor.trikot.analytics.AnalyticsService
import com.dralanor.trikot.streams.cancellable.CancellableManager

abstract class VMDScreenViewModelImpl(
    cancellableManager: CancellableManager
) : VMDBaseViewModelImpl(cancellableManager) {

    override fun onAppear() {
        super.onAppear()

        // A null screenName skips tracking for this screen.
        val trackedScreenName = screenName ?: return
        AnalyticsService.trackEvent(
            AnalyticsEvents.screenView,
            mapOf(
                "screenName" to trackedScreenName
            )
        )
    }

    abstract val screenName: String?
}
