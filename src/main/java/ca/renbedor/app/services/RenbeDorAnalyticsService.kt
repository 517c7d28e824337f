/*
 * Writes every analytics call to the debug log and forwards only screen view events, by their
 * screen name, to the analytics use case. User identity, properties, super properties and logout
 * go nowhere but the log.
 */
package ca.renbedor.app.services

import android.content.Context
import android.util.Log
import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.analytics.AnalyticsParameters
import ca.renbedor.app.usecase.analytics.AnalyticsUseCase
import com.dralanor.trikot.analytics.AnalyticsEvent
import com.dralanor.trikot.analytics.AnalyticsService

/**
 * The app's analytics service: screen views are reported to the renbedor API through the
 * analytics use case once the application hands it in; every call is also written to the log
 * (no other analytics backend is part of this build).
 */
class RenbeDorAnalyticsService(private val context: Context) : AnalyticsService {
    /**
     * Set by the application after the service locator is built; screen views before that are
     * only logged.
     */
    var analyticsUseCase: AnalyticsUseCase? = null

    override fun trackEvent(event: AnalyticsEvent, parameters: Map<String, Any?>) {
        Log.d(TAG, "${event.name} $parameters")
        // Events are matched by name. A screen view whose screen name parameter is missing or not
        // a String is only logged, as is any screen view that arrives before analyticsUseCase is
        // set.
        if (event.name == AnalyticsEvents.screenView.name) {
            (parameters[AnalyticsParameters.screenName] as? String)?.let { screenName ->
                analyticsUseCase?.trackScreenName(screenName)
            }
        }
    }

    override fun identifyUser(userId: String, properties: Map<String, Any?>) {
        Log.d(TAG, "identify $userId $properties")
    }

    override fun setUserProperties(properties: Map<String, Any?>) {
        Log.d(TAG, "user properties $properties")
    }

    override fun unsetAllSuperProperties() {
        Log.d(TAG, "unset super properties")
    }

    override fun logout() {
        Log.d(TAG, "logout")
    }

    companion object {
        private const val TAG = "RenbeDorAnalytics"
    }
}
