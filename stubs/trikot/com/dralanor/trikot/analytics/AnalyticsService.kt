// Stand-in for the missing com.dralanor.trikot library (analytics), written from this project's callers.
package com.dralanor.trikot.analytics

import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

/**
 * Where tracked events and user properties go. The companion forwards to the service set in
 * [AnalyticsConfiguration.analyticsManager].
 */
interface AnalyticsService {
    fun trackEvent(event: AnalyticsEvent, parameters: Map<String, Any?>)

    fun identifyUser(userId: String, properties: Map<String, Any?>)

    fun setUserProperties(properties: Map<String, Any?>)

    fun unsetAllSuperProperties()

    fun logout()

    companion object : AnalyticsService {
        override fun trackEvent(event: AnalyticsEvent, parameters: Map<String, Any?>) =
            AnalyticsConfiguration.analyticsManager.trackEvent(event, parameters)

        override fun identifyUser(userId: String, properties: Map<String, Any?>) =
            AnalyticsConfiguration.analyticsManager.identifyUser(userId, properties)

        override fun setUserProperties(properties: Map<String, Any?>) =
            AnalyticsConfiguration.analyticsManager.setUserProperties(properties)

        override fun unsetAllSuperProperties() = AnalyticsConfiguration.analyticsManager.unsetAllSuperProperties()

        override fun logout() = AnalyticsConfiguration.analyticsManager.logout()
    }
}

/**
 * Tracks [event] with the first parameters [parameters] gives.
 */
fun AnalyticsService.trackEvent(event: AnalyticsEvent, parameters: Publisher<Map<String, Any?>>) {
    Promise.from(parameters).onSuccess { trackEvent(event, it) }
}
