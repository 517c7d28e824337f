/*
 * Adds a one-argument trackEvent to AnalyticsService that sends an empty property map.
 */
package ca.renbedor.app.analytics

import com.dralanor.trikot.analytics.AnalyticsEvent
import com.dralanor.trikot.analytics.AnalyticsService

fun AnalyticsService.trackEvent(event: AnalyticsEvent) {
    trackEvent(event, emptyMap<String, Any>())
}
