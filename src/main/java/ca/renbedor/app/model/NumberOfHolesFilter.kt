/*
 * Pairs each hole-count search option with its translation key and its analytics event.
 */
package ca.renbedor.app.model

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.localization.KWordTranslation
import com.dralanor.trikot.analytics.AnalyticsEvent

/**
 * Number of holes a course must have to pass the search filters.
 */
enum class NumberOfHolesFilter(val translationKey: KWordTranslation, val analyticsEvent: AnalyticsEvent) {
    /**
     * Each constant must keep its own key and event; swapping two would mislabel the option or
     * record the wrong event.
     */
    NINE(KWordTranslation.SEARCH_FILTERS_FILTER_NB_HOLES_9, AnalyticsEvents.clickSearchAdvFilters9Holes),
    EIGHTEEN(KWordTranslation.SEARCH_FILTERS_FILTER_NB_HOLES_18, AnalyticsEvents.clickSearchAdvFilters18Holes),
    TWENTY_SEVEN(KWordTranslation.SEARCH_FILTERS_FILTER_NB_HOLES_27, AnalyticsEvents.clickSearchAdvFilters27Holes),
    THIRTY_SIX(KWordTranslation.SEARCH_FILTERS_FILTER_NB_HOLES_36, AnalyticsEvents.clickSearchAdvFilters36Holes)
}
