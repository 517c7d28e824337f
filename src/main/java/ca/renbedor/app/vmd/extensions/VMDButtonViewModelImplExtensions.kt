/*
 * Wraps a button action so each tap first tracks an analytics event through the shared
 * AnalyticsConfiguration manager and then runs the caller's action. The second form passes on the
 * T value that setAction(publisher) supplies.
 */
package ca.renbedor.app.vmd.extensions

import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.analytics.AnalyticsEvent
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import org.reactivestreams.Publisher

fun <C : VMDContent> VMDButtonViewModelImpl<C>.setTrackableAction(
    event: AnalyticsEvent,
    properties: Map<String, Any> = mapOf(),
    action: () -> Unit
) {
    this.setAction {
        // The event is tracked before action runs, so it is recorded even if action throws.
        AnalyticsConfiguration.analyticsManager.trackEvent(event, properties)
        action()
    }
}

fun <C : VMDContent, T> VMDButtonViewModelImpl<C>.setTrackableAction(
    event: AnalyticsEvent,
    properties: Map<String, Any> = mapOf(),
    publisher: Publisher<T>,
    action: (t: T) -> Unit
) {
    this.setAction(publisher) {
        AnalyticsConfiguration.analyticsManager.trackEvent(event, properties)
        action(it)
    }
}
