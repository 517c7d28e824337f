// Stand-in for the missing com.dralanor.trikot library (analytics), written from this project's callers.
package com.dralanor.trikot.analytics

import com.dralanor.trikot.viewmodels.properties.ViewModelAction

/**
 * An action that tracks [event] (with [properties]) each time it runs [action].
 */
class TrackableViewModelAction(
    private val event: AnalyticsEvent,
    private val properties: Map<String, Any?> = emptyMap(),
    private val action: (Any?) -> Unit
) : ViewModelAction {
    override fun execute(actionContext: Any?) {
        AnalyticsConfiguration.analyticsManager.trackEvent(event, properties)
        action(actionContext)
    }
}
