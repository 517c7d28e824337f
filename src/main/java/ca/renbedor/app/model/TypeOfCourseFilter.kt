/*
 * Lists the course access types offered as search filters, each pairing the translation key for
 * its label with the analytics event to send when it is clicked, so the label and tracking for
 * each choice come from one place.
 */
package ca.renbedor.app.model

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.localization.KWordTranslation
import com.dralanor.trikot.analytics.AnalyticsEvent

/**
 * Indicates an access status that is held by a course.
 */
enum class TypeOfCourseFilter(val translationKey: KWordTranslation, val analyticsEvent: AnalyticsEvent) {
    PUBLIC(KWordTranslation.SEARCH_FILTERS_FILTER_TYPE_PUBLIC, AnalyticsEvents.clickSearchAdvFiltersPublic),
    SEMI_PUBLIC(KWordTranslation.SEARCH_FILTERS_FILTER_TYPE_SEMI_PUBLIC, AnalyticsEvents.clickSearchAdvFiltersSemi),
    PRIVATE(KWordTranslation.SEARCH_FILTERS_FILTER_TYPE_PRIVATE, AnalyticsEvents.clickSearchAdvFiltersPrivate)
}
