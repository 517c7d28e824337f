/*
 * Forwards analytics events to the manager held by AnalyticsConfiguration. Its one helper turns a
 * score visibility change into a completed event with named properties.
 */
package ca.renbedor.app.analytics

import ca.renbedor.app.model.MemberProfileVisibility
import ca.renbedor.app.model.ScoreVisibility
import ca.renbedor.app.model.toAnalyticsName

import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.analytics.AnalyticsEvent

object Analytics {
	fun trackEvent(event: AnalyticsEvent) = AnalyticsConfiguration.analyticsManager.trackEvent(event)

	fun trackEvent(event: AnalyticsEvent, properties: Map<String, Any?>) =
		AnalyticsConfiguration.analyticsManager.trackEvent(event, properties)

	fun trackScoreVisibilityChanged(
		scoreVisibility: ScoreVisibility,
		memberProfileVisibility: MemberProfileVisibility?,
	) {
		trackEvent(
			AnalyticsEvents.changeRoundVisibilityCompleted,
			mapOf(
				"visibilitySelection" to scoreVisibility.toAnalyticsName(),
				"profileVisibility" to (memberProfileVisibility?.let(MemberProfileVisibility::toAnalyticsName) ?: ""),
			),
		)
	}
}
