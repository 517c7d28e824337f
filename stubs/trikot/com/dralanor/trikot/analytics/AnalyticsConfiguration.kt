// Stand-in for the missing com.dralanor.trikot library (analytics), written from this project's callers.
package com.dralanor.trikot.analytics

/**
 * Library-wide settings of the analytics part.
 */
object AnalyticsConfiguration {
    /**
     * The service events go to; until one is set, they are dropped.
     */
    var analyticsManager: AnalyticsService = NoAnalyticsService

    private object NoAnalyticsService : AnalyticsService {
        override fun trackEvent(event: AnalyticsEvent, parameters: Map<String, Any?>) = Unit

        override fun identifyUser(userId: String, properties: Map<String, Any?>) = Unit

        override fun setUserProperties(properties: Map<String, Any?>) = Unit

        override fun unsetAllSuperProperties() = Unit

        override fun logout() = Unit
    }
}
