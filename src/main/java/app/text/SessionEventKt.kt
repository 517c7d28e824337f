/*
 * Turns a SessionEvent into a SessionAnalyticsEvent that copies its parameters and adds an
 * app_bundle entry.
 */
package app.text

import app.content2.SessionAnalyticsEvent

fun SessionEvent.withAppBundle(hostBundleId: String): SessionAnalyticsEvent =
    SessionAnalyticsEvent(
        name = this.name,
        params = this.params?.toMutableMap()?.apply {
            this += "app_bundle" to hostBundleId
        } ?: mapOf("app_bundle" to hostBundleId),
    )
